package com.peldator.http.pojo.bbs;

import java.io.Serializable;

/**
 * 资讯
 */
public class Article implements Serializable {

}
