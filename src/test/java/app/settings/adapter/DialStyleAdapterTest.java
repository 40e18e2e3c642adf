/*
 * Builds the clock face adapter around one IW2 face, then creates and binds its row. It then
 * changes the colour in the adapter's dial settings and binds the same row again, expecting the
 * custom time text to follow the new colour.
 */
package app.settings.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.device.enums.DialStyle;

/** The clock face strip: a photo face shows the time in the colour the dial settings hold. */
@RunWith(RobolectricTestRunner.class)
public class DialStyleAdapterTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void anIw2PhotoFaceBoundAgainTakesTheNewTimeColour() {
        List<ClockFaceItem> faces = new ArrayList<>();
        faces.add(new ClockFaceItem(DialStyle.DialPeace2, 4, "IW2"));
        DialStyleAdapter adapter = new DialStyleAdapter(RuntimeEnvironment.getApplication(),
                R.layout.adapter_device_clock_face_item, faces, null, -1, true);
        // The bean is set after construction and before the first bind. The later colour change
        // mutates this same object, as a data refresh would.
        adapter.dialBean = new ClockDialBean();
        // The view type comes from position 0, so the holder matches the only item's row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);

        // the data refreshes with a red time colour: the row is bound again
        adapter.dialBean.colorRes = "#ff0000";
        adapter.onBindViewHolder(row, 0);

        TextView time = row.itemView.findViewById(R.id.tv_custom_time_postion);
        // The reused row must not keep the colour from the first bind: "#ff0000", fully opaque,
        // equals Color.RED.
        assertEquals(Color.RED, time.getCurrentTextColor());
    }
}
