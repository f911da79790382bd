/*
 * Moves measurement values between a measurement form's views and string payloads, in both
 * directions. getFiveEditArray packs the text of five fields into a bracketed list string, and
 * showFloorArea and showFloorLine unpack such a string back into a fixed label plus numbered rows.
 * getMeasureSpecVoList serializes up to five ground cage and five mat treasure spinner/edit pairs
 * to JSON, and showFloorGroundCage displays a list of those specs. The display and read methods
 * find views at runtime by resource name, using an unsuffixed id for index 0 and a "_"+i suffix
 * for index 1 and up, so the layout must declare ids in that pattern. The remaining methods reveal
 * or clear those numbered rows.
 */
package com.valbelor.cloud.model.measure.mgr;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.model.measure.vo.MeasureSpecVo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeasureHelper {
    //从五个地方返回组合后的字符串
    public static String getFiveEditArray(EditText etFloor1, EditText etFloor2, EditText etFloor3, EditText etFloor4, EditText etFloor5){
        // Each field is trimmed, so whitespace-only input counts as empty in the all-empty check
        // that follows.
        String floor1=etFloor1.getText().toString().trim();
        String floor2=etFloor2.getText().toString().trim();
        String floor3=etFloor3.getText().toString().trim();
        String floor4=etFloor4.getText().toString().trim();
        String floor5=etFloor5.getText().toString().trim();
        return getFiveEditValue(floor1,floor2,floor3,floor4,floor5);
    }

    /**
     * Returns an empty string when all five are empty. Otherwise it returns a bracketed list
     * separated by comma plus space that keeps empty slots, so positions survive: "12", "", "30",
     * "", "" gives "[12, , 30, , ]".
     */
    static String getFiveEditValue(String floor1,String floor2,String floor3,String floor4,String floor5){

        if(TextUtils.isEmpty(floor1)&&TextUtils.isEmpty(floor2)&&TextUtils.isEmpty(floor3)&&TextUtils.isEmpty(floor4)&&TextUtils.isEmpty(floor5)){
            return "";
        }else{ String[] str = Arrays.asList(floor1,floor2,floor3,floor4,floor5).toArray(new String[0]);
            // Values must not contain commas or brackets, because showFloorArea and showFloorLine
            // strip brackets and split on commas when they read this string back.
            return Arrays.toString(str);
        }

    }

    //添加布局切换隐藏
    public static void showOrGoneLayout(LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4) {


        // Reveals only the first hidden layout in the order 1 to 4, so each call adds one row;
        // once all four are visible the call does nothing.
        if (layout1.getVisibility() == View.GONE) {
            layout1.setVisibility(View.VISIBLE);
        } else if (layout2.getVisibility() == View.GONE) {
            layout2.setVisibility(View.VISIBLE);
        } else if (layout3.getVisibility() == View.GONE) {
            layout3.setVisibility(View.VISIBLE);
        } else if (layout4.getVisibility() == View.GONE) {
            layout4.setVisibility(View.VISIBLE);
        }
    }
    //删除一个布局，清空内容
    public static void deleteEdit(LinearLayout layout, EditText edit) {
        // Hiding the row and clearing its text together means getFiveEditArray later reads an
        // empty slot for it.
        layout.setVisibility(View.GONE);
        edit.setText("");
    }
    public static void deleteSpinnerAndEdit(LinearLayout layout, MaterialSpinner sp1,EditText edit) {
        layout.setVisibility(View.GONE);
        edit.setText("");
        // Resetting the spinner to this placeholder matters: getMeasureSpecVoList skips any pair
        // whose spinner shows exactly this text, so a deleted row is left out of its JSON.
        sp1.setText("请选择");
    }

    //设置楼面
    public static void showFloorArea(Context context, Activity mActivity,String floorAreaValues){
        // Null or empty input leaves every view unchanged.
        if(TextUtils.isEmpty(floorAreaValues)){
            return;
        }  floorAreaValues=floorAreaValues.replaceAll("[\\{\\}\\[\\]]","");
        //创建一个集合关联以上字符串
        List<String> floorarea = Arrays.asList(floorAreaValues.split(","));
        if(floorarea==null||floorarea.size()<0){
            return;
        }
        Resources resources = context.getResources();//从一个Activity里面获取到Resource对象

        // Braces and brackets were stripped and the text split on commas, so "[12, , 30, , ]"
        // becomes "12", " ", "30", " ", " ". After trimming, index 0 writes "12" plus the area
        // unit into tv_floor_area. Indexes 1 to 4 fill tv_floor_area_i and show
        // layout_floor_area_i only when the value is non-empty, so row 2 shows 30 and rows 1, 3
        // and 4 are hidden.
        for(int i=0;i<floorarea.size();i++){
            String value1=floorarea.get(i).toString().trim();//获取每一个值
            LogUtils.e(value1);
            if(i==0){
                // Index 0 has no row layout to toggle; when its value is empty the label is set to
                // an empty string rather than hidden.
                int tvArea = resources.getIdentifier("tv_floor_area", "id", context.getPackageName());//第三个参数填包名
                TextView tv_floor_area = mActivity.findViewById(tvArea);
                tv_floor_area.setText(TextUtils.isEmpty(value1)?"":value1+context.getString(R.string.floor_area_unit));
            }else{
                try {
                    // Ids are resolved by name on each pass, and getIdentifier returns 0 when no
                    // such id exists. Any exception while updating a numbered row is caught, so
                    // the remaining values are still applied.
                    int layoutArea = resources.getIdentifier("layout_floor_area_"+i, "id", context.getPackageName());
                    int tvArea = resources.getIdentifier("tv_floor_area_"+i, "id", context.getPackageName());
                    LinearLayout layout_floor_area = mActivity.findViewById(layoutArea);
                    TextView tv_floor_area = mActivity.findViewById(tvArea);
                    tv_floor_area.setText(TextUtils.isEmpty(value1)?"":value1+context.getString(R.string.floor_area_unit));
                    layout_floor_area.setVisibility(TextUtils.isEmpty(value1)?View.GONE:View.VISIBLE);

                }catch (Exception e){ }
            }
        }

    }

    //设置脚墙
    public static void showFloorLine(Context context, Activity mActivity,String floorLineValues){
        // Uses the same parsing and row rules as showFloorArea, applied to tv_floor_line and the
        // layout_floor_line_i views; the label takes the floor_area_unit string.
        if(TextUtils.isEmpty(floorLineValues)){
            return;
        }  floorLineValues=floorLineValues.replaceAll("[\\{\\}\\[\\]]","");
        //创建一个集合关联以上字符串
        List<String> floorarea = Arrays.asList(floorLineValues.split(","));
        if(floorarea==null||floorarea.size()<0){
            return;
        }
        Resources resources = context.getResources();//从一个Activity里面获取到Resource对象

        for(int i=0;i<floorarea.size();i++){
            String value1=floorarea.get(i).toString().trim();//获取每一个值
            if(i==0){
                int tfFloorLine = resources.getIdentifier("tv_floor_line", "id", context.getPackageName());//第三个参数填包名
                TextView tv_floor_line = mActivity.findViewById(tfFloorLine);
                tv_floor_line.setText(TextUtils.isEmpty(value1)?"":value1+context.getString(R.string.floor_area_unit));
            }else{
                try {
                    int layoutFloorLine = resources.getIdentifier("layout_floor_line_"+i, "id", context.getPackageName());
                    int tvFloorLine = resources.getIdentifier("tv_floor_line_"+i, "id", context.getPackageName());
                    LinearLayout layout_floor_line = mActivity.findViewById(layoutFloorLine);
                    TextView tv_floor_line = mActivity.findViewById(tvFloorLine);
                    tv_floor_line.setText(TextUtils.isEmpty(value1)?"":value1+context.getString(R.string.floor_area_unit));
                    layout_floor_line.setVisibility(TextUtils.isEmpty(value1)?View.GONE:View.VISIBLE);

                }catch (Exception e){ }
            }
        }

    }

    //设置层内接地笼和均压宝,传入两个LinearLayout的layout
    public static void showFloorGroundCage(Context context, Activity mActivity, List<MeasureSpecVo> measureSpecVoList, LinearLayout groundCageLayout, LinearLayout matTreasureLayout){
        // With no specs, both section layouts are hidden and no other view is touched.
        if(measureSpecVoList==null||measureSpecVoList.isEmpty()){
            groundCageLayout.setVisibility(View.GONE);
            matTreasureLayout.setVisibility(View.GONE);
            return;
        }
        List<MeasureSpecVo> groundCageList=new ArrayList();
        List<MeasureSpecVo> matTreasureList=new ArrayList();
        // Partitions specs by comparing getName() with the localized ground cage and mat treasure
        // strings, the same strings getMeasureSpecVoList writes as names. Specs matching neither
        // are dropped, and the order within each group is kept.
        for(int i=0;i<measureSpecVoList.size();i++){
            MeasureSpecVo measureSpecVo=measureSpecVoList.get(i);
            if(context.getString(R.string.ground_cage).equals(measureSpecVo.getName())){
                groundCageList.add(measureSpecVo);
            }
            if(context.getString(R.string.mat_treasure).equals(measureSpecVo.getName())){
                matTreasureList.add(measureSpecVo);
            }
        }


        Resources resources = context.getResources();//从一个Activity里面获取到Resource对象

        //接地笼
        if(groundCageList.size()!=0){
            groundCageLayout.setVisibility(View.VISIBLE);
            for(int i=0;i< groundCageList.size();i++){
                MeasureSpecVo measureSpecVo = groundCageList.get(i);
                // A null entry is skipped but still uses up its index, so the next spec goes to
                // the row after it.
                if(measureSpecVo==null){
                    continue;
                }
                String spName = measureSpecVo.getSpecName();//获取每一个值
                String spValue=measureSpecVo.getSpecValue();
                LogUtils.e(spName);
                // The first spec fills the unsuffixed sp_ground_cage and tv_ground_cage views.
                // Later ones fill the _1, _2 and following views and make layout_ground_cage_i
                // visible; for example, three cage specs show rows 1 and 2 besides the fixed first
                // row.
                if(i==0){
                    int tvFloor1 = resources.getIdentifier("tv_ground_cage", "id", context.getPackageName());//第三个参数填包名
                    int spFloor1 = resources.getIdentifier("sp_ground_cage", "id", context.getPackageName());//第三个参数填包名
                    TextView tv_ground_cage = mActivity.findViewById(tvFloor1);
                    TextView sp_ground_cage = mActivity.findViewById(spFloor1);
                    sp_ground_cage.setText(spName);
                    tv_ground_cage.setText(TextUtils.isEmpty(spValue)?"":spValue+context.getString(R.string.ground_cage_unit));

                }else{
                    try {
                        int sp_id= resources.getIdentifier("sp_ground_cage_"+i, "id", context.getPackageName());
                        int layoutFloor = resources.getIdentifier("layout_ground_cage_"+i, "id", context.getPackageName());
                        int tvFloor = resources.getIdentifier("tv_ground_cage_"+i, "id", context.getPackageName());
                        LinearLayout layout_floor = mActivity.findViewById(layoutFloor);
                        TextView tv_floor = mActivity.findViewById(tvFloor);
                        TextView sp_ground_cage_i = mActivity.findViewById(sp_id);
                        tv_floor.setText(TextUtils.isEmpty(spValue)?"":spValue+context.getString(R.string.ground_cage_unit));
                        layout_floor.setVisibility(View.VISIBLE);
                        sp_ground_cage_i.setText(spName);

                    }catch (Exception e){

                    }
                }
            }
        }else {
            groundCageLayout.setVisibility(View.GONE);
        }

        // Mirrors the ground cage section, using the mat treasure views and unit.
        if(matTreasureList.size()!=0){
            matTreasureLayout.setVisibility(View.VISIBLE);
            for(int i=0;i< matTreasureList.size();i++){
                MeasureSpecVo measureSpecVo = matTreasureList.get(i);
                if(measureSpecVo==null){
                    continue;
                }
                String spName = measureSpecVo.getSpecName();//获取每一个值
                String spValue= measureSpecVo.getSpecValue();
                LogUtils.e(spName);
                if(i==0){
                    int tvFloor1 = resources.getIdentifier("tv_mat_treasure", "id", context.getPackageName());//第三个参数填包名
                    int spFloor1 = resources.getIdentifier("sp_mat_treasure", "id", context.getPackageName());//第三个参数填包名
                    TextView tvMatTreasure = mActivity.findViewById(tvFloor1);
                    TextView spMatTreasure = mActivity.findViewById(spFloor1);
                    spMatTreasure.setText(spName);
                    tvMatTreasure.setText(TextUtils.isEmpty(spValue)?"":spValue+context.getString(R.string.mat_treasure_unit));

                }else{
                    try {
                        int sp_id= resources.getIdentifier("sp_mat_treasure_"+i, "id", context.getPackageName());
                        int layoutFloor = resources.getIdentifier("layout_mat_treasure_"+i, "id", context.getPackageName());
                        int tvFloor = resources.getIdentifier("tv_mat_treasure_"+i, "id", context.getPackageName());
                        LinearLayout layout_floor = mActivity.findViewById(layoutFloor);
                        TextView tvMatTreasure = mActivity.findViewById(tvFloor);
                        TextView spMatTreasure = mActivity.findViewById(sp_id);
                        tvMatTreasure.setText(TextUtils.isEmpty(spValue)?"":spValue+context.getString(R.string.mat_treasure_unit));
                        layout_floor.setVisibility(View.VISIBLE);
                        spMatTreasure.setText(spName);

                    }catch (Exception e){
                        LogUtils.v("ddddddddddddddd"+e.toString());

                    }
                }
            }
        }else {
            matTreasureLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Collects the form's spec rows into a JSON array of MeasureSpecVo objects with name, specName
     * and specValue set, and is the counterpart of showFloorGroundCage.
     */
    public static String getMeasureSpecVoList(Context context, Activity mActivity){
        Resources resources = context.getResources();//从一个Activity里面获取到Resource对象

        List<MeasureSpecVo> measureSpecVoList=new ArrayList<>();
        // Checks a fixed five pairs per type, with index 0 unsuffixed and 1 to 4 suffixed. All of
        // these views must exist in the activity, because their text is read directly.
        for(int i=0;i< 5;i++){
            MaterialSpinner sp_ground_cage_i;
            EditText et_ground_cage_i;
            if(i==0){
                int sp_id= resources.getIdentifier("sp_ground_cage", "id", context.getPackageName());
                int et_id= resources.getIdentifier("et_ground_cage", "id", context.getPackageName());
                sp_ground_cage_i = mActivity.findViewById(sp_id);
                et_ground_cage_i = mActivity.findViewById(et_id);

            }else{
                int sp_id= resources.getIdentifier("sp_ground_cage_"+i, "id", context.getPackageName());
                int et_id= resources.getIdentifier("et_ground_cage_"+i, "id", context.getPackageName());
                sp_ground_cage_i = mActivity.findViewById(sp_id);
                et_ground_cage_i = mActivity.findViewById(et_id);

            }
            // A spinner still showing the placeholder counts as unselected, so its edit value is
            // ignored even if filled. A selected spinner with an empty edit still yields an entry
            // with an empty specValue.
            if("请选择".equals(sp_ground_cage_i.getText().toString())){
                continue;
            }
            MeasureSpecVo measureSpecVo=new MeasureSpecVo();
            measureSpecVo.setName(context.getString(R.string.ground_cage));
            measureSpecVo.setSpecName(sp_ground_cage_i.getText().toString());
            measureSpecVo.setSpecValue(et_ground_cage_i.getText().toString().trim());
            measureSpecVoList.add(measureSpecVo);
        }

        // Ground cage entries come first and mat treasure entries after, so the JSON keeps that
        // order and showFloorGroundCage can rebuild both sections from it.
        for(int i=0;i< 5;i++){
            MaterialSpinner sp_mat_treasure_i;
            EditText et_mat_treasure_i;
            if(i==0){
                int sp_id= resources.getIdentifier("sp_mat_treasure", "id", context.getPackageName());
                int et_id= resources.getIdentifier("et_mat_treasure", "id", context.getPackageName());
                sp_mat_treasure_i = mActivity.findViewById(sp_id);
                et_mat_treasure_i = mActivity.findViewById(et_id);

            }else{
                int sp_id= resources.getIdentifier("sp_mat_treasure_"+i, "id", context.getPackageName());
                int et_id= resources.getIdentifier("et_mat_treasure_"+i, "id", context.getPackageName());
                sp_mat_treasure_i = mActivity.findViewById(sp_id);
                et_mat_treasure_i = mActivity.findViewById(et_id);
            }
            if("请选择".equals(sp_mat_treasure_i.getText().toString())){
                continue;
            }
            MeasureSpecVo measureSpecVo=new MeasureSpecVo();
            measureSpecVo.setName(context.getString(R.string.mat_treasure));
            measureSpecVo.setSpecName(sp_mat_treasure_i.getText().toString());
            measureSpecVo.setSpecValue(et_mat_treasure_i.getText().toString().trim());
            measureSpecVoList.add(measureSpecVo);
        }

        // An empty string, not "[]", signals that nothing was selected, matching how
        // getFiveEditValue reports all-empty input.
        if(measureSpecVoList.size()==0){
            return "";
        }
        Gson gson = new Gson();
        // The TypeToken gives Gson the generic list type, so each element is serialized as a
        // MeasureSpecVo.
        Type listType = new TypeToken<List<MeasureSpecVo>>(){}.getType();

        String json = gson.toJson(measureSpecVoList, listType);

        Log.e("test",json);

        return json;
    }

}
