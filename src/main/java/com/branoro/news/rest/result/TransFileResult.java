package com.branoro.news.rest.result;

import java.util.List;

/**
 * Answer of the attachment conversion: result 1 means the file was turned into pages, each an
 * image at a URL.
 */
public class TransFileResult {

    private int result;
    private List<Page> pages;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Page> getPages() {
        return pages;
    }

    public void setPages(List<Page> pages) {
        this.pages = pages;
    }

    public static class Page {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
