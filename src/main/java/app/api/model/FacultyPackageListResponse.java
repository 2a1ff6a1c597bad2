/*
 * Receives packages with their faculty: status, message and a data array of FacultyPackage
 * entries, each carrying a faculties array parsed into FacultyItem ids and names.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacultyPackageListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<FacultyPackage> data = null;

    public class FacultyPackage {

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        /**
         * Null, not empty, when a package has no faculties key.
         */
        @SerializedName("faculties")
        public List<FacultyItem> faculties;

        @SerializedName("user_id")
        public Integer userId;

    }
    public class FacultyItem {

        @SerializedName("faculty_id")
        public Integer facultyId;

        @SerializedName("faculty_name")
        public String facultyName;

    }
}
