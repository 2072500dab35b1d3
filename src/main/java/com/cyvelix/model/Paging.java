package com.cyvelix.model;

/**
 * 页码相关的公用类
 */

public class Paging {
    /** 整个默认页的size */
    public final static int PAGE_SIZE = 10;
    /** 起始页编号 */
    public final static int FIRST_PAGE = 0;
}
