/*
 * Builds a Fresco pipeline config builder whose network fetches go through the OkHttp client
 * passed in; the caller adjusts and builds it.
 */
package com.peldator.http;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

/**
 * Fresco 的图片管线配置：图片经给定的 OkHttp 客户端下载
 */
public class ImagePipelineConfigFactory {

	public static ImagePipelineConfig.Builder createConfigBuilder(Context context, OkHttpClient client) {
		return OkHttpImagePipelineConfigFactory.newBuilder(context, client);
	}
}
