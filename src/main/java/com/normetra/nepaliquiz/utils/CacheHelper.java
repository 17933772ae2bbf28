/*
 * Caches a PostResponse per category as Gson JSON in an app-private file, and reads its post list
 * back. getPostsFromCache finds data only after cacheJson has run for the same category, because
 * both build the same cat + ".txt" file name. Failures on either side are printed and swallowed,
 * and are never thrown to the caller.
 */
package com.normetra.nepaliquiz.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.normetra.nepaliquiz.models.Post;
import com.normetra.nepaliquiz.models.PostResponse;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class CacheHelper {
    public static void cacheJson(Context context, String cat, PostResponse response) {
        try {
            // MODE_PRIVATE truncates any existing file, so each call replaces that category's
            // cache rather than appending to it.
            FileOutputStream fOut = context.openFileOutput(cat + ".txt", Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(new Gson().toJson(response, PostResponse.class));
            osw.flush();
            osw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back what cacheJson stored under the same cat. Returns null when no file exists yet
     * for that category, or when it holds no complete response.
     */
    public static ArrayList<Post> getPostsFromCache(Context context, String cat) {
        InputStream inputStream = null;
        try {
            // A missing file leaves inputStream null, which skips straight to the final null
            // return.
            inputStream = context.openFileInput(cat + ".txt");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            JsonReader reader = null;
            try {
                reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                PostResponse cachedResponse = new Gson().fromJson(reader, PostResponse.class);
                // An empty file reads as null and a truncated one throws: either has no posts.
                return cachedResponse == null ? null : cachedResponse.getItems();
            } catch (UnsupportedEncodingException | JsonParseException e) {
                e.printStackTrace();
            } finally {
                try {
                    // This runs even after the return above, so the file is closed on success and
                    // on parse errors alike.
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
