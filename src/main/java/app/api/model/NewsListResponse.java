/*
 * Receives the latest news: status, message and a data array where each object becomes one
 * NewsItem with an id, a title and a short description.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<NewsItem> data = null;


    public  class NewsItem {

        @SerializedName("latest_news_id")
        public Integer latestNewsId;
        @SerializedName("title")
        public String title;
        @SerializedName("short_description")
        public String shortDescription;

    }

}
