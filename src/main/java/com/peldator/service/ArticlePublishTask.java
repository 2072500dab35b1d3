/*
 * Publishes a forum article on whatever thread runs it. It uploads the article's images first,
 * then posts the article with the returned image URLs, and finally sets the article's upload state
 * and posts the article object itself on the event bus. A failed image upload ends the run before
 * publishing. This task writes the shared article's state, id, score change and, for token errors,
 * its content.
 */
package com.peldator.service;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.peldator.http.HttpTask;
import com.peldator.http.pojo.bbs.PublishArticle;
import com.peldator.http.pojo.bbs.PublishArticleParams;
import com.peldator.http.pojo.bbs.PublishArticleResponse;
import com.peldator.http.pojo.bbs.UpLoadFileRespose;
import com.peldator.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发帖任务：先上传图片，再发布文章；结果以带上传状态的 PublishArticle 发到 EventBus
 */
public class ArticlePublishTask implements Runnable {
    private static final String UPLOAD_URL = "https://api.service.example/rest/common/fileupload";
    private static final String PUBLISH_URL = "https://api.service.example/rest/forum/articles2";

    private final PublishArticle article;

    public ArticlePublishTask(Context context, PublishArticle article) {
        this.article = article;
    }

    @Override
    public void run() {
        article.setUploadState(PublishArticle.STATE_UPLOAD_IN_PROGRESS);
        Gson gson = new Gson();
        // Stays empty when there are no images, so the article is published without image URLs.
        List<String> urls = new ArrayList<String>();
        if (article.imgs != null && !article.imgs.isEmpty()) {
            UpLoadFileRespose files = parse(gson, HttpTask.postFiles(UPLOAD_URL, uploadPaths()), UpLoadFileRespose.class);
            // No reply parses to null and is reported as code 0, which finish treats as an upload
            // error.
            if (files == null || files.code != 200) {
                finish(files == null ? 0 : files.code, files == null ? null : files.msg);
                return;
            }
            urls = files.urls;
        }
        String params = new PublishArticleParams(article.title, article.content, article.plateType, urls).getPublishArticleMapParams();
        PublishArticleResponse response = parse(gson, HttpTask.postJson(PUBLISH_URL, params), PublishArticleResponse.class);
        // Id and score change are stored only when a 200 reply also carries at least one article;
        // a 200 with no article still counts as published.
        if (response != null && response.code == 200 && response.articles != null && !response.articles.isEmpty()) {
            article.articleId = response.articles.get(0).id;
            article.scoreDelta = response.scoreDelta;
        }
        finish(response == null ? 0 : response.code, response == null ? null : response.msg);
    }

    /**
     * The photos to send: compressed copies in the cache unless the article asks for the originals.
     */
    private List<String> uploadPaths() {
        if (!article.isCompressImage) {
            return article.imgs;
        }
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < article.imgs.size(); i++) {
            // Files are named by image index, so the URL order follows imgs and a later run
            // overwrites earlier copies.
            File file = new File(FileUtils.getExternalCachePath(), "publish_" + i + ".jpg");
            HttpTask.saveCompressed(BitmapFactory.decodeFile(article.imgs.get(i)), file);
            paths.add(file.getPath());
        }
        return paths;
    }

    private static <T> T parse(Gson gson, String json, Class<T> type) {
        // A null body parses to null rather than throwing.
        return json == null ? null : gson.fromJson(json, type);
    }

    /**
     * 200 is published, 410 banned, 4031 and 4032 a token that is no longer valid; anything else,
     * or no answer, is an upload error.
     */
    private void finish(int code, String msg) {
        if (code == 200) {
            article.setUploadState(PublishArticle.STATE_UPLOAD_COMPLETED);
        } else if (code == 410) {
            article.setUploadState(PublishArticle.STATE_BANNED);
        } else if (code == 4031 || code == 4032) {
            // The server message is kept in the article's content field, overwriting the text that
            // was sent.
            article.content = msg;
            article.setUploadState(PublishArticle.STATE_UPLOAD_ERROR_RELOGIN);
        } else {
            article.setUploadState(PublishArticle.STATE_UPLOAD_ERROR);
        }
        // Posted in every branch, so subscribers always learn the outcome of a run.
        EventBus.getDefault().post(article);
    }
}
