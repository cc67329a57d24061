/*
 * One store product, built in code from local drawable ids and fixed text. Because it is
 * Serializable, the whole object can travel in an Intent extra to the detail screen. Every field
 * is private with a getter only, so the constructor sets all of them once.
 */
package com.valdedex.yshfq.model;

import java.io.Serializable;

/**
 * 商城里的一件商品。图片都是本地资源 id；整个对象经 Intent（"data"）传给商品详情页。
 */
public class AppStoreData implements Serializable {

    private int banner;     // 详情页顶部大图
    private int listBg;     // 列表条目背景图
    private int detailsBg;  // 详情页介绍图
    private String name;
    private double amount;  // 价格
    private String standard; // 规格，如 "6G+64G"
    private String size;    // 屏幕尺寸（英寸），如 "5.99"

    /**
     * Argument order matters here: the three ints are the banner, the list background and the
     * detail image. Swapping them shows the wrong picture without any error.
     */
    public AppStoreData(int banner, int listBg, int detailsBg, String name, double amount, String standard, String size) {
        this.banner = banner;
        this.listBg = listBg;
        this.detailsBg = detailsBg;
        this.name = name;
        this.amount = amount;
        this.standard = standard;
        this.size = size;
    }

    public int getBanner() {
        return banner;
    }

    public int getListBg() {
        return listBg;
    }

    public int getDetailsBg() {
        return detailsBg;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public String getStandard() {
        return standard;
    }

    public String getSize() {
        return size;
    }
}
