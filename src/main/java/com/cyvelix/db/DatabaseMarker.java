package com.cyvelix.db;

/**
 * 此接口是数据库模块的标识接口
 * 
 */
interface DatabaseMarker {
}
