package com.cyvelix.manager;

/**
 * 此接口是该包的标识接口
 * 
 */
interface ApiMarker {
}
