package com.cyvelix.feedback;

/**
 * 此接口是该包的标识接口
 * 
 */
interface SdkMarker {
}
