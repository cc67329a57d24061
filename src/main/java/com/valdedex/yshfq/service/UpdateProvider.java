package com.valdedex.yshfq.service;

import android.support.v4.content.FileProvider;

/**
 * @desc:文件提供者
 */
public class UpdateProvider extends FileProvider {
}
