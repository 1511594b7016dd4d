/*
 * Gson target for one news page. Gson fills the private fields by reflection from keys of the same
 * names, so renaming a field breaks parsing.
 */
package com.zaldevia.jizhang.myapp.bean;

import java.util.List;

/**
 * One page of the news API: {"list":[{"title", "description", "thumb", "content"}, ...]}.
 */
public class NewsBean {
    /**
     * Stays null when the JSON has no "list" key, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String description;
        private String thumb;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }
    }
}
