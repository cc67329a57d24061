/*
 * Empty class with no members and no base type.
 */
package com.valdedex.yshfq;

public class BaseWXActivity {
}
