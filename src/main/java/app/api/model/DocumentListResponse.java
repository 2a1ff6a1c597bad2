/*
 * Gson fills this from a document listing in which each package entry carries its own list of
 * document items, so the data is nested two levels deep. The nested classes are inner, not static,
 * so code outside that builds one by hand needs an enclosing DocumentListResponse instance.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentListResponse {

    /**
     * Stays null when the key is absent, so check it before iterating.
     */
    @SerializedName("documents")
    public List<DocumentPackage> documents = null;
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public Boolean status;

    public class DocumentPackage {

        @SerializedName("package_id")
        public Integer packageId;
        @SerializedName("documents")
        public List<DocumentItem> documents;
        /**
         * Boxed, so a missing is_show gives null, and unboxing it in a condition throws.
         */
        @SerializedName("is_show")
        public Boolean isShow;
        @SerializedName("package_title")
        public String packageTitle;

    }

    public class DocumentItem {

        @SerializedName("video_title")
        public String videoTitle;
        @SerializedName("doc_filename")
        public String docFilename;
        @SerializedName("doc_title")
        public String docTitle;

    }

}
