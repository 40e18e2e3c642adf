/*
 * Turns one weight measurement into a fixed list of nine rows: weight, BMI, body fat, muscle, BMR,
 * fat-free mass, water, bone and protein. Each row holds a label, display text, unit and raw
 * value. buildItems runs once in the constructor, using the unit setting current then. Its result
 * is kept in items and handed to the base adapter with setList. getItemName and getItemRealValue
 * read the same list by index. A zero value shows "--" with an empty unit.
 */
package activity.sleep.adapter;

import com.brirenia.letsfit.activitydata.R;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.common.bean.UnitBean;

import app.bean.MeasureItem;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.model.weight.WeightingItem;
import app.util.AppUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public class WeightDetailAdapter extends BaseSectionQuickAdapter<MeasureItem, BaseViewHolder> {

    /**
     * Each row's position field equals its index here, from 0 to 8.
     */
    public List<MeasureItem> items = new ArrayList<>();

    public Context context;


    /**
     * context is assigned before buildItems because buildItems reads string resources through it.
     */
    public WeightDetailAdapter(Context context,int childLayoutId, int normalId, WeightingItem weightingItem) {
        super(normalId, new ArrayList<>());
        this.context = context;
        items = buildItems(weightingItem);
        setList(items);
        setNormalLayout(childLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeasureItem item) {
        MeasureItem measureItem = item;
        baseViewHolder.setText(R.id.tv_weight_detail_item_header,measureItem.name);
        baseViewHolder.setText(R.id.tv_weight_detail_item_val,measureItem.val);
        baseViewHolder.setText(R.id.tv_weight_detail_item_val_util,measureItem.unit);
    }

    /**
     * The list holds no header rows, so nothing is bound here.
     */
    @Override
    protected void convertHeader(BaseViewHolder helper, MeasureItem item) {

    }

    /**
     * Returns "" only when the list is empty. An index outside 0–8 on a full list throws
     * IndexOutOfBoundsException.
     */
    public String getItemName(int index){
        return items.size() > 0?items.get(index).name:"";
    }

    /**
     * Returns the raw stored value, not the converted display text. An empty list gives 0.
     */
    public double getItemRealValue(int index){
        return items.size() > 0?items.get(index).realVal:0;
    }



    /**
     * Needs a non-null measurement and an assigned context. The unit is read once, so changing it
     * later needs a new adapter.
     */
    public List<MeasureItem> buildItems(WeightingItem weightingItem){
        UnitBean unitBean = DeviceFacade.getUnit();
        List<MeasureItem> weightings = new ArrayList<>();
        boolean isKg = false;
        if (unitBean.weight == 0) { // 体重单位 0 已kg 显示 1 以磅 显示
            isKg = true;
        }
        String weightUnit = context.getString(isKg
                ?R.string.devices_info_unit_item_wight_KG
                :R.string.devices_info_unit_item_wight_LB);//体重单位
        double weight = weightingItem.weight;
        //体重
        MeasureItem weightItem = new MeasureItem();
        weightItem.name = context.getString(R.string.user_weight);
        weightItem.realVal = weightingItem.weight;
        // Kilograms are rounded half up to two decimals, so 70.125 shows 70.13. Pounds use
        // kgToPounds. realVal keeps the unconverted figure either way.
        double notMetric = isKg?CommonUtil.roundHalfUp(weight,2): TimeFormatter.kgToPounds(weight);
        weightItem.val = weightingItem.weight == 0.0?"--":notMetric+"";
        weightItem.unit = weightingItem.weight == 0.0?"":weightUnit;
        weightItem.position = 0;
        weightings.add(weightItem);


        //BMI
        MeasureItem bmi = new MeasureItem();
        bmi.name = context.getString(R.string.weight_bmi);
        bmi.realVal = weightingItem.bmi;
        // BMI, body fat, water and protein are never unit-converted. Only the mass rows switch to
        // pounds.
        bmi.val = weightingItem.bmi ==0.0?"--":AppUtils.appendFormattedDouble(weightingItem.bmi,2, new StringBuilder(),"") + "";
        bmi.position = 1;
        bmi.unit = "";
        weightings.add(bmi);


        //pbf
        MeasureItem pbf = new MeasureItem();
        pbf.name = context.getString(R.string.weight_pbf);
        pbf.realVal = weightingItem.pbf;
        pbf.val = weightingItem.pbf ==0?"--":AppUtils.appendFormattedDouble(weightingItem.pbf,2, new StringBuilder(),"") + "";
        pbf.unit = weightingItem.pbf ==0?"":"%";
        pbf.position = 2;
        weightings.add(pbf);

        //muscle
        MeasureItem muscle = new MeasureItem();
        muscle.name = context.getString(R.string.weight_muscle);
        muscle.realVal = weightingItem.muscle;
        // Mass values convert through kgToPounds when the unit is not kilograms. Otherwise they
        // are formatted to two decimals.
        muscle.val = weightingItem.muscle ==0?"--":!isKg?TimeFormatter.kgToPounds(weightingItem.muscle) + "":AppUtils.appendFormattedDouble(weightingItem.muscle, 2, new StringBuilder(),"") + "";
        muscle.unit = weightingItem.muscle ==0?"":weightUnit;
        muscle.position = 3;
        weightings.add(muscle);

        //bmr
        MeasureItem bmr = new MeasureItem();
        bmr.name = context.getString(R.string.weight_bmr);
        bmr.realVal = weightingItem.basal_metabolism;
        // BMR is rounded half up to a whole number, so 1523.6 shows 1524.
        bmr.val = weightingItem.basal_metabolism ==0?"--":AppUtils.appendIntString(new StringBuilder(),(int) CommonUtil.roundHalfUp(weightingItem.basal_metabolism,0),"");
        bmr.position = 4;
        bmr.unit = weightingItem.basal_metabolism ==0?"":"" + context.getString(R.string.thousand_cal_unit);
        weightings.add(bmr);

        //去脂体重
        MeasureItem fatFree = new MeasureItem();
        fatFree.name = context.getString(R.string.weight_fat_free);
        fatFree.realVal = weightingItem.ffm;
        fatFree.val = weightingItem.ffm ==0?"--":!isKg?TimeFormatter.kgToPounds(weightingItem.ffm) + "":AppUtils.appendFormattedDouble(weightingItem.ffm,2, new StringBuilder(),"") + "";
        fatFree.unit = weightingItem.ffm ==0?"":weightUnit;
        fatFree.position = 5;
        weightings.add(fatFree);

        //水分
        MeasureItem water = new MeasureItem();
        water.name = context.getString(R.string.weight_water);
        water.realVal = weightingItem.water;
        water.val = weightingItem.water ==0?"--":AppUtils.appendFormattedDouble(weightingItem.water,2, new StringBuilder(),"") + "";
        water.unit = weightingItem.water ==0?"":"%";
        water.position = 6;
        weightings.add(water);


        //BONE
        MeasureItem bone = new MeasureItem();
        bone.name = context.getString(R.string.weight_bone);
        bone.realVal = weightingItem.bone;
        bone.val = weightingItem.bone ==0?"--":!isKg?TimeFormatter.kgToPounds(weightingItem.bone) + "":AppUtils.appendFormattedDouble(weightingItem.bone,2, new StringBuilder(),"") + "";
        bone.unit = weightingItem.bone ==0?"":weightUnit;
        bone.position = 7;
        weightings.add(bone);

        //protein
        MeasureItem protein = new MeasureItem();
        protein.name = context.getString(R.string.weight_protein);
        protein.realVal = weightingItem.protein;
        protein.val = weightingItem.protein ==0?"--":AppUtils.appendFormattedDouble(weightingItem.protein,2, new StringBuilder(),"") + "";
        // A nonzero protein value gets "%" and zero gets no unit, matching the other percentage
        // rows.
        protein.unit = weightingItem.protein !=0?"%":"";
        protein.position = 8;
        weightings.add(protein);
        return weightings;
    }


}
