/*
 * Converts between comma- or pipe-separated strings of resource keys or local paths and lists of
 * ImageHelper, and fills or reads groups of EditText fields from comma strings. getImageList and
 * its variants give each ImageHelper an id equal to its position in the split string. The
 * local-path setters and the fixed-slot structure builders later use that id or the list position
 * to line entries up. getElectricalZpdh and getElectricalZpdhStr form a round trip over five
 * pipe-separated groups tagged 23, 24, 25, 26 and 22 in that order. All methods are static and
 * keep no state.
 */
package com.valbelor.cloud.model.file.mgr;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageUtils {
    /**
     * The whole string is wrapped as a single element and is not split, so the result holds at
     * most one ImageHelper, with id 0; for example "a,b" yields one item whose key is "a,b". Null
     * or empty input gives an empty list.
     */
    public static List<ImageHelper> getImageListByArray(String imageStr, int imgFlag, String projectCode) {

        if (TextUtils.isEmpty(imageStr)) {
            return new ArrayList<>();
        }

        List<String> list = Collections.singletonList(imageStr);
        int httpImgCount = list.size();
        List<ImageHelper> imageList = new ArrayList<>();
        for (int i = 0; i < httpImgCount; i++) {

            String resourceKey = list.get(i);
            if (TextUtils.isEmpty(resourceKey)) {
                continue;
            }
            ImageHelper imageHelper = new ImageHelper(imgFlag, resourceKey, projectCode);
            imageHelper.setId(i);
            LogUtils.e(i);
            imageList.add(imageHelper);
        }

        return imageList;
    }

    /**
     * Creates one ImageHelper tagged imgFlag per non-empty comma piece. The id is the piece's
     * position in the split, not in the result, so "a,,c" yields two entries with ids 0 and 2.
     * Null or empty input gives an empty list.
     */
    public static List<ImageHelper> getImageList(String imageStr, int imgFlag, String projectCode) {


        if (TextUtils.isEmpty(imageStr)) {
            return new ArrayList<>();
        }

        List<String> list = Arrays.asList(imageStr.split(","));
        int httpImgCount = list.size();
        // Reached for input such as ",", which split turns into an empty array because trailing
        // empty strings are dropped.
        if (httpImgCount == 0) {
            return new ArrayList<>();
        }
        List<ImageHelper> imageList = new ArrayList<>();
        for (int i = 0; i < httpImgCount; i++) {

            String resourceKey = list.get(i);
            if (TextUtils.isEmpty(resourceKey)) {
                continue;
            }
            ImageHelper imageHelper = new ImageHelper(imgFlag, resourceKey, projectCode);
            imageHelper.setId(i);
            imageList.add(imageHelper);
        }

        return imageList;
    }

    /**
     * Gives the i-th non-empty comma piece to the i-th list entry by position, unlike
     * setStructureImagePathList, which matches by id. Any exception from the lookup is caught and
     * ignored, so pieces beyond the list's end are skipped.
     */
    public static void setImageLocalImagePathList(String imageStr, List<ImageHelper> imageList) {

        if (TextUtils.isEmpty(imageStr)) {
            return;
        }

        List<String> list = Arrays.asList(imageStr.split(","));
        int localImgCount = list.size();


        if (localImgCount == 0) {
            return;
        }

        for (int i = 0; i < localImgCount; i++) {
            String localImg = list.get(i);
            if (TextUtils.isEmpty(localImg)) {
                continue;
            }
            try {
                imageList.get(i).setResourceLocalPath(localImg);
            } catch (Exception ignore) { }
        }
    }

    /**
     * Matches by id: each entry receives the piece at index getId(), so entries from getImageList
     * pair with the same position in the path string even when empty keys were skipped. For
     * example, ids 0 and 2 with "p,q,r" get p and r.
     */
    public static void setStructureImagePathList(String imageStr, List<ImageHelper> imageList) {

        if (TextUtils.isEmpty(imageStr)) {
            return;
        }

        List<String> list = Arrays.asList(imageStr.split(","));
        int localImgCount = list.size();
        LogUtils.e(localImgCount);

        if (localImgCount == 0) {
            return;
        }
        // Empty pieces are assigned as they are, and an id past the end of the split throws and is
        // ignored, leaving that entry's path unchanged.
        for (int i = 0; i < imageList.size(); i++) {
            try {
                String localImg = list.get(imageList.get(i).getId());
                imageList.get(i).setResourceLocalPath(localImg);
            } catch (Exception ignore) { }
        }
    }

    /**
     * Parses pipe-separated groups of comma-separated keys, and the group's position picks the
     * tag. For example, "a,b|c" gives a and b tagged 23 and c tagged 24. No id is set here. Null
     * or empty input returns null, not an empty list.
     */
    public static List<ImageHelper> getElectricalZpdh(String imageStr, String projectCode) {


        if (TextUtils.isEmpty(imageStr)) {
            return null;
        }

        // split takes a regular expression, so the pipe is escaped; trailing empty groups are
        // dropped, so "a|b||" yields two groups.
        List<String> imgHttpYfctstr = Arrays.asList(imageStr.split("\\|"));
        int httpYfctCount = imgHttpYfctstr.size();
        if (httpYfctCount == 0) {
            return null;
        }
        List<ImageHelper> imageList = new ArrayList<>();
        for (int i = 0; i < httpYfctCount; i++) {

            String httpYfctstr = imgHttpYfctstr.get(i);
            if (TextUtils.isEmpty(httpYfctstr)) {
                continue;
            }

            // A sixth or later group keeps tag 0 because the switch has no case for it.
            int imgFlag = 0;

            // segment position -> resource tag
            switch (i) {
                case 0:
                    imgFlag = 23;
                    break;
                case 1:
                    imgFlag = 24;
                    break;
                case 2:
                    imgFlag = 25;
                    break;
                case 3:
                    imgFlag = 26;
                    break;
                case 4:
                    imgFlag = 22;
                    break;
            }

            List<String> list = Arrays.asList(httpYfctstr.split(","));
            int imgCount = list.size();
            // Only a group made solely of commas splits to nothing; it returns null for the whole
            // call, not just for this group.
            if (imgCount == 0) {
                return null;
            }

            for (int j = 0; j < imgCount; j++) {
                String httpImg = list.get(j);
                if (TextUtils.isEmpty(httpImg)) {
                    continue;
                }
                ImageHelper imageHelper = new ImageHelper(imgFlag, httpImg, projectCode);
                imageList.add(imageHelper);
            }
        }

        return imageList;
    }


    /**
     * Returns true when either argument is null; otherwise the answer comes from List.contains,
     * which compares with equals.
     */
    public static boolean hasImage(ImageHelper currImage, List<ImageHelper> currImageArr) {

        if (currImage == null || currImageArr == null) {
            return true;
        }

        return currImageArr.contains(currImage);
    }

    /**
     * Splits at the last slash: "/sd/pic/a.jpg" gives path "/sd/pic/" with the slash kept and name
     * "a.jpg". With no slash, lastIndexOf gives -1, so the index is 0, the path is empty and the
     * name is the whole string.
     */
    public static ImageHelper getUploadImageInfo(int imageTag, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        ImageHelper imageHelper = new ImageHelper(imageTag, filePath);

        int index = filePath.lastIndexOf("/") + 1;
        String path = filePath.substring(0, index);
        String name = filePath.substring(index);

        imageHelper.setImgName(name);
        imageHelper.setImgPath(path);
        return imageHelper;
    }

    /**
     * True only when both the resource key and the resource URL are non-empty; a null image gives
     * false.
     */
    public static boolean hasDownloadImage(ImageHelper imageHelper) {
        if (imageHelper != null &&
                !TextUtils.isEmpty(imageHelper.getResourceKey()) &&
                !TextUtils.isEmpty(imageHelper.getResourceUrl())
        ) {
            return true;
        }
        return false;
    }

    /**
     * Removes the first entry whose tag equals delImage's and whose local path matches, with null
     * and empty paths treated as equal. Matching uses these fields, not identity, so delImage need
     * not be an element of the list. At most one entry is removed per call.
     */
    public static void deleteImage(ImageHelper delImage, List<ImageHelper> currImageArr) {
        if (delImage == null || currImageArr == null || currImageArr.size() == 0) {
            return;
        }


        ImageHelper findIt = null;

        for (ImageHelper item : currImageArr) {
            if (item == null) {
                continue;
            }
            String localPath = TextUtils.isEmpty(item.getResourceLocalPath()) ? "" : item.getResourceLocalPath();
            String localDelPath = TextUtils.isEmpty(delImage.getResourceLocalPath()) ? "" : delImage.getResourceLocalPath();

            if (item.getResourceTag() == delImage.getResourceTag() &&
                    localPath.equals(localDelPath)
            ) {
                findIt = item;
                break;
            }
        }

        if (findIt != null) {
            currImageArr.remove(findIt);
        }
    }

    /**
     * Groups keys by tag into five comma lists and joins them with pipes in the order 23, 24, 25,
     * 26, 22, the same order getElectricalZpdh reads. For example, tag 23 with key a and tag 22
     * with key b gives "a||||b". Other tags are dropped, and keys are not checked for emptiness.
     */
    public static String getElectricalZpdhStr(List<ImageHelper> imageList) {

        //获取电气照片
        if (imageList == null || imageList.size() == 0) {
            // Four pipes stand for five empty groups, so the result keeps the same shape as a
            // filled one.
            return "||||";
        }

        List<String> yfctKeyArr = new ArrayList<>();
        List<String> yfceKeyArr = new ArrayList<>();
        List<String> yfcdKeyArr = new ArrayList<>();
        List<String> yfjmKeyArr = new ArrayList<>();
        List<String> dhPhotoZpKeyArr = new ArrayList<>();

        for (ImageHelper image : imageList) {
            if (image == null) {
                continue;
            }

            int imgTag = image.getResourceTag();
            String resourceKey = image.getResourceKey();

            switch (imgTag) {
                case 22:
                    dhPhotoZpKeyArr.add(resourceKey);
                    break;
                case 23:
                    yfctKeyArr.add(resourceKey);
                    break;
                case 24:
                    yfceKeyArr.add(resourceKey);
                    break;
                case 25:
                    yfcdKeyArr.add(resourceKey);
                    break;
                case 26:
                    yfjmKeyArr.add(resourceKey);
                    break;
            }
        }

        return TextUtils.join(",", yfctKeyArr.toArray()) + "|" +
                TextUtils.join(",", yfceKeyArr.toArray()) + "|" +
                TextUtils.join(",", yfcdKeyArr.toArray()) + "|" +
                TextUtils.join(",", yfjmKeyArr.toArray()) + "|" +
                TextUtils.join(",", dhPhotoZpKeyArr.toArray());
    }

    /**
     * Joins the non-empty resource keys with commas in list order, skipping null entries; returns
     * an empty string when nothing remains.
     */
    public static String getPhotoStr(List<ImageHelper> imageList) {

        if (imageList == null || imageList.size() == 0) {
            return "";
        }

        List<String> resourceKeyArr = new ArrayList<>();
        for (ImageHelper image : imageList) {

            if (image == null) {
                continue;
            }

            String resourceKey = image.getResourceKey();
            if (TextUtils.isEmpty(resourceKey)) {
                continue;
            }
            resourceKeyArr.add(resourceKey);
        }

        int keySize = resourceKeyArr.size();
        if (keySize == 0) {
            return "";
        }

        return TextUtils.join(",", resourceKeyArr.toArray());
    }

    /**
     * Like getPhotoStr but for local paths. Because entries without a path are skipped, later
     * paths shift left, so the result lines up with setImageLocalImagePathList by position only
     * when every entry has a path.
     */
    public static String getPhotoLocalImagePathStr(List<ImageHelper> imageList) {

        if (imageList == null || imageList.size() == 0) {
            return "";
        }

        List<String> resourceKeyArr = new ArrayList<>();
        for (ImageHelper image : imageList) {
            if (image == null) {
                continue;
            }
            String resourcePath = image.getResourceLocalPath();
            if (TextUtils.isEmpty(resourcePath)) {
                continue;
            }
            resourceKeyArr.add(resourcePath);
        }

        int keySize = resourceKeyArr.size();
        if (keySize == 0) {
            return "";
        }

        return TextUtils.join(",", resourceKeyArr.toArray());
    }

    //外观照片本地路径
    public static String getStructurePhotoLocalStr(List<ImageHelper> imageList) {

        if (imageList == null || imageList.size() == 0) {
            return "";
        }
        String photoLocal1 = "";
        String photoLocal2 = "";
        String photoLocal3 = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            ImageHelper imageHelper = imageList.get(i);
            if (imageHelper.getId() == 0) {
                photoLocal1 = imageHelper.getResourceLocalPath();
            } else if (1 == imageHelper.getId()) {
                photoLocal2 = imageHelper.getResourceLocalPath();
            } else if (2 == imageHelper.getId()) {
                photoLocal3 = imageHelper.getResourceLocalPath();
            }

        }
        sb.append(photoLocal1);
        sb.append(",");
        sb.append(photoLocal2);
        sb.append(",");
        sb.append(photoLocal3);
        return sb.toString();
    }

    //外观照片本地路径  修改
    public static String getStructurePhotoLocalStrEdit(List<ImageHelper> imageList) {

        if (imageList == null || imageList.size() == 0) {
            return "";
        }
        String photoLocal1 = "";
        String photoLocal2 = "";
        String photoLocal3 = "";
        String photoLocal4 = "";
        String photoLocal5 = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            ImageHelper imageHelper = imageList.get(i);
            if (imageHelper.getId() == 0) {
                photoLocal1 = imageHelper.getResourceLocalPath();
            } else if (1 == imageHelper.getId()) {
                photoLocal2 = imageHelper.getResourceLocalPath();
            } else if (2 == imageHelper.getId()) {
                photoLocal3 = imageHelper.getResourceLocalPath();
            } else if (3 == imageHelper.getId()) {
                photoLocal4 = imageHelper.getResourceLocalPath();
            } else if (4 == imageHelper.getId()) {
                photoLocal5 = imageHelper.getResourceLocalPath();
            }

        }
        sb.append(photoLocal1);
        sb.append(",");
        sb.append(photoLocal2);
        sb.append(",");
        sb.append(photoLocal3);
        sb.append(",");
        sb.append(photoLocal4);
        sb.append(",");
        sb.append(photoLocal5);
        return sb.toString();
    }


    //外观照片key
    public static String getStructurePhotozsStr(List<ImageHelper> imageList) {

        if (imageList == null || imageList.size() == 0) {
            return "";
        }
        String photoLocal1 = "";
        String photoLocal2 = "";
        String photoLocal3 = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            ImageHelper imageHelper = imageList.get(i);
            if (imageHelper.getId() == 0) {
                photoLocal1 = imageHelper.getResourceKey();
            } else if (1 == imageHelper.getId()) {
                photoLocal2 = imageHelper.getResourceKey();
            } else if (2 == imageHelper.getId()) {
                photoLocal3 = imageHelper.getResourceKey();
            }

        }
        sb.append(photoLocal1);
        sb.append(",");
        sb.append(photoLocal2);
        sb.append(",");
        sb.append(photoLocal3);
        return sb.toString();
    }

    //外观照片key
    public static String getStructurePhotozsStrEdit(List<ImageHelper> imageList) {

        if (imageList == null || imageList.size() == 0) {
            return "";
        }
        String photoLocal1 = "";
        String photoLocal2 = "";
        String photoLocal3 = "";
        String photoLocal4 = "";
        String photoLocal5 = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            ImageHelper imageHelper = imageList.get(i);
            if (imageHelper.getId() == 0) {
                photoLocal1 = imageHelper.getResourceKey();
            } else if (1 == imageHelper.getId()) {
                photoLocal2 = imageHelper.getResourceKey();
            } else if (2 == imageHelper.getId()) {
                photoLocal3 = imageHelper.getResourceKey();
            } else if (3 == imageHelper.getId()) {
                photoLocal4 = imageHelper.getResourceKey();
            } else if (4 == imageHelper.getId()) {
                photoLocal5 = imageHelper.getResourceKey();
            }

        }
        sb.append(photoLocal1);
        sb.append(",");
        sb.append(photoLocal2);
        sb.append(",");
        sb.append(photoLocal3);
        sb.append(",");
        sb.append(photoLocal4);
        sb.append(",");
        sb.append(photoLocal5);
        return sb.toString();
    }

    //结构桩身编号
    public static String getStructurePhotoZsBzStr(EditText ef1, EditText ef2, EditText ef3) {
        String str1 = ef1.getText().toString().trim();
        String str2 = ef2.getText().toString().trim();
        String str3 = ef3.getText().toString().trim();

        // An empty string, not ",,", is returned only when all three fields are blank.
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(",");
        sb.append(str2);
        sb.append(",");
        sb.append(str3);
        return sb.toString();

    }

    //结构桩身编号
    public static String getStructurePhotoZsBzStrEdit(EditText ef1, EditText ef2, EditText ef3, EditText ef4, EditText ef5) {
        String str1 = ef1.getText().toString().trim();
        String str2 = ef2.getText().toString().trim();
        String str3 = ef3.getText().toString().trim();
        String str4 = ef4.getText().toString().trim();
        String str5 = ef5.getText().toString().trim();

        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3) && TextUtils.isEmpty(str4) && TextUtils.isEmpty(str5)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(",");
        sb.append(str2);
        sb.append(",");
        sb.append(str3);
        sb.append(",");
        sb.append(str4);
        sb.append(",");
        sb.append(str5);
        return sb.toString();

    }

    /**
     * Reads back the output of getStructurePhotoZsBzStr. All three fields are hidden first, and
     * then each field whose comma slot is non-empty is filled and shown. Fields for empty slots
     * stay hidden and keep their previous text. Pieces after the third are ignored.
     */
    public static void setStructurePhotoZsBzStr(String imageStr, EditText ef1, EditText ef2, EditText ef3) {
        if (TextUtils.isEmpty(imageStr)) {
            // Empty input returns before anything is hidden, so visibility is left as it was.
            return;
        }
        List<String> list = Arrays.asList(imageStr.split(","));
        int count = list.size();
        if (count == 0) {
            return;
        }
        List<String> resourceKeyArr = new ArrayList<String>();
        ef1.setVisibility(View.GONE);
        ef2.setVisibility(View.GONE);
        ef3.setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {
            String str = list.get(i);
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (i == 0) {
                ef1.setText(str);
                ef1.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                ef2.setText(str);
                ef2.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                ef3.setText(str);
                ef3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Five-field version of setStructurePhotoZsBzStr with the same rule: hide all fields, then
     * fill and show only those whose slot is non-empty.
     */
    public static void setStructurePhotoZsBzStrDetail(String imageStr, EditText ef1, EditText ef2, EditText ef3, EditText ef4, EditText ef5) {
        if (TextUtils.isEmpty(imageStr)) {
            return;
        }
        List<String> list = Arrays.asList(imageStr.split(","));
        int count = list.size();
        if (count == 0) {
            return;
        }
        List<String> resourceKeyArr = new ArrayList<String>();
        ef1.setVisibility(View.GONE);
        ef2.setVisibility(View.GONE);
        ef3.setVisibility(View.GONE);
        ef4.setVisibility(View.GONE);
        ef5.setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {
            String str = list.get(i);
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (i == 0) {
                ef1.setText(str);
                ef1.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                ef2.setText(str);
                ef2.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                ef3.setText(str);
                ef3.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                ef4.setText(str);
                ef4.setVisibility(View.VISIBLE);
            }
            if (i == 4) {
                ef5.setText(str);
                ef5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Visibility and text come from two strings: each comma slot of photoinfo decides whether its
     * field is shown, while imageStr supplies the texts. For example, photoinfo "k1,,k3" with
     * imageStr "A,B,C" shows fields 1 and 3 with A and C, and field 2 receives B but stays hidden.
     * Empty photoinfo returns without touching the fields.
     */
    public static void setStructurePhotoZsBzStrEdit(String imageStr, String photoinfo, EditText ef1, EditText ef2, EditText ef3, EditText ef4, EditText ef5) {

        if (TextUtils.isEmpty(photoinfo)) {
            return;
        }
        List<String> list = Arrays.asList(photoinfo.split(","));
        int count = list.size();
        if (count == 0) {
            return;
        }
        List<String> resourceKeyArr = new ArrayList<String>();
        ef1.setVisibility(View.GONE);
        ef2.setVisibility(View.GONE);
        ef3.setVisibility(View.GONE);
        ef4.setVisibility(View.GONE);
        ef5.setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {
            String str = list.get(i);
            // Empty slots are kept here and hide their field; trailing empty slots are dropped by
            // split, and those fields stay hidden from the step above.
            if (i == 0) {

                ef1.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
            if (i == 1) {

                ef2.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
            if (i == 2) {

                ef3.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
            if (i == 3) {
                ef4.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
            if (i == 4) {
                ef5.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
        }
        // imageStr is split without a null check, so it must be non-null whenever photoinfo is
        // non-empty; empty pieces leave that field's text unchanged.
        List<String> list2 = Arrays.asList(imageStr.split(","));
        int count2 = list2.size();
        for (int i = 0; i < count2; i++) {
            String str = list2.get(i);
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (i == 0) {
                ef1.setText(str);
            }
            if (i == 1) {
                ef2.setText(str);
            }
            if (i == 2) {
                ef3.setText(str);
            }
            if (i == 3) {
                ef4.setText(str);
            }
            if (i == 4) {
                ef5.setText(str);
            }
        }
    }

    /**
     * Like getImageList, but empty pieces are kept, so every comma slot gets an ImageHelper and
     * the id equals the list position; for example, "a,,c" gives ids 0, 1 and 2, with an empty key
     * in the middle. This keeps slots aligned with the five-slot Edit builders. Returns null, not
     * an empty list, for empty input or input made only of commas.
     */
    public static List<com.valbelor.cloud.model.file.vo.ImageHelper> getImageListStructureEdit(String imageStr, int imgFlag, String projectCode) {
        if (TextUtils.isEmpty(imageStr)) {
            return null;
        }

        List<String> list = Arrays.asList(imageStr.split(","));
        int httpImgCount = list.size();
        if (httpImgCount == 0) {
            return null;
        }
        List<com.valbelor.cloud.model.file.vo.ImageHelper> imageList = new ArrayList<>();
        for (int i = 0; i < httpImgCount; i++) {

            String resourceKey = list.get(i);
            com.valbelor.cloud.model.file.vo.ImageHelper imageHelper = new com.valbelor.cloud.model.file.vo.ImageHelper(imgFlag, resourceKey, projectCode);
            imageHelper.setId(i);
            LogUtils.e(i);
            imageList.add(imageHelper);
        }

        return imageList;
    }
}
