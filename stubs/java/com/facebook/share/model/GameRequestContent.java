/* Stand-in for the Facebook SDK's GameRequestContent: only the members the game calls. */
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {
    private final String message;
    private final String title;
    private final List<String> recipients;
    private final String data;
    private final Filters filters;

    private GameRequestContent(Builder builder) {
        message = builder.message;
        title = builder.title;
        recipients = builder.recipients;
        data = builder.data;
        filters = builder.filters;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public String getData() {
        return data;
    }

    public Filters getFilters() {
        return filters;
    }

    public enum Filters {
        APP_USERS,
        APP_NON_USERS
    }

    public static final class Builder {
        private String message;
        private String title;
        private List<String> recipients;
        private String data;
        private Filters filters;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            this.recipients = recipients;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setFilters(Filters filters) {
            this.filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
