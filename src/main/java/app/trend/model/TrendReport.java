/*
 * Serializable pairing of one trend main record with its list of trend items.
 */
package app.trend.model;

import com.brirenia.datamining.trend.bean.TrendMainBean;

import java.io.Serializable;
import java.util.List;

public class TrendReport implements Serializable {

    public TrendMainBean mainBean; //主表

    //趋势数据
    public List<TrendItem> itemList;
}
