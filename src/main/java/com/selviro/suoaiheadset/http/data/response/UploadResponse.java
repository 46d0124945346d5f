package com.selviro.suoaiheadset.http.data.response;

/**
 * Answer to a file upload: the address the file is served at.
 */
public class UploadResponse extends CommonResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
