/*
 * Mutable id and name pair. Both start null and change only through the setters or reflection.
 */
package com.valdedex.yshfq.model;

/**
 * 带 id 的名称（选项、行业、信贷员等）
 */
public class BaseIdName {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
