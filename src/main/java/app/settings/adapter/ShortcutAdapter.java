/*
 * Shows shortcut entries as title rows and selectable rows, and lets a tap move a selectable row
 * to the top. After a move, the tapped entry's key is written into the owning activity's
 * quickMode, which is then sent with DeviceManager.setQuickMode, and an event is logged through
 * AppHelper. The adapter keeps its own copy of the entries, so reordering does not change the
 * caller's list. A 500 ms gate between accepted taps keeps a double tap from moving two rows.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.set.CustomChooseBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.R;

import app.device.enums.QuickMode;
import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.ui.binding.ChooseItemBinding;
import app.devices.dial.listeners.DeviceShortcutListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Private copy of the entries; view types, binds and the reorder all work on it.
     */
    public List<CustomChooseBean> items = new ArrayList<>();
    /**
     * Time of the last accepted tap in milliseconds, shared by every row's click handler.
     */
    public long lastClickTime = 0;
    public ShortcutListener listener;

    public interface ShortcutListener {
    }

    public ShortcutAdapter(Context context, List<CustomChooseBean> list,
                           ShortcutListener shortcutListener) {
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
        this.inflater = LayoutInflater.from(context);
        this.listener = shortcutListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Selectable entries use type 1 and all others type 2; onCreateViewHolder builds an item
        // row only for 1 and a title row for any other value.
        return this.items.get(position).canSelect ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
            itemViewHolder.binding.setChooseBean(this.items.get(position));
            // position is the one this row was bound at; the range refresh below rebinds the moved
            // rows so their handlers pick up their new positions.
            itemViewHolder.binding.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within 500 ms of the last accepted one are dropped, and the time is
                    // updated only when a tap is accepted.
                    if (System.currentTimeMillis() - ShortcutAdapter.this.lastClickTime > 500) {
                        ShortcutAdapter.this.lastClickTime = System.currentTimeMillis();
                        // Move the tapped shortcut to the top and the previous first one to position 1
                        if (position > 0) {
                            // Only reached for a position above 0; a tap on the top row changes
                            // nothing and sends nothing.
                            CustomChooseBean customChooseBean = ShortcutAdapter.this.items.get(0);
                            customChooseBean.selected = false;
                            customChooseBean.hasNext = true;
                            CustomChooseBean customChooseBean2 =
                                ShortcutAdapter.this.items.get(position);
                            customChooseBean2.selected = true;
                            customChooseBean2.hasNext = true;
                            // Example with [A, B, C, D] and a tap on C at 2: set gives [C, B, C,
                            // D], remove(2) gives [C, B, D], and add(1, A) gives [C, A, B, D], so
                            // only positions 0 to 2 change.
                            ShortcutAdapter.this.items.set(0, customChooseBean2);
                            ShortcutAdapter.this.items.remove(position);
                            ShortcutAdapter.this.items.add(1, customChooseBean);
                            ((CustomChooseBean)AppUtils.getFromEnd(ShortcutAdapter.this.items, 1)).hasNext = false;
                            // The move is reported first, then rows 0 through position are
                            // rebound; with position above 0, Math.min gives 0 and the count works
                            // out to position + 1, for example 3 rows for a tap at 2.
                            ShortcutAdapter
                                .this.notifyItemMoved(position, 0);
                            ShortcutAdapter.this.notifyItemRangeChanged(
                                Math.min(position, 0), Math.abs(position - 1) + 2);
                            ShortcutListener shortcutListener = ShortcutAdapter.this.listener;
                            if (shortcutListener != null) {
                                // The listener must be a DeviceShortcutListener, whose activity
                                // supplies the quickMode that gets sent.
                                DeviceShortcutListener shortcutListener2 = (DeviceShortcutListener) shortcutListener;
                                // A negative key skips the event and leaves modeType unchanged,
                                // yet the current quickMode is still sent below.
                                if (customChooseBean2.key >= 0) {
                                    // Event name is the fixed prefix followed by the bound
                                    // device's type.
                                    String deviceEvent = AppUtils.newBuilderFromString("APP设备")
                                                                          .append(DeviceCache
                                                                                      .getBindDevice()
                                                                                      .getDeviceType())
                                                                          .toString();
                                    String eventTitle;
                                    // Keys 0 to 9 each map to a fixed title string; any other
                                    // non-negative key logs an empty title.
                                    switch (customChooseBean2.key) {
                                        case 0:
                                            eventTitle = "今日概览";
                                            break;
                                        case 1:
                                            eventTitle = "训练";
                                            break;
                                        case 2:
                                            eventTitle = "血氧";
                                            break;
                                        case 3:
                                            eventTitle = "心率";
                                            break;
                                        case 4:
                                            eventTitle = "闹钟";
                                            break;
                                        case 5:
                                            eventTitle = "冥想";
                                            break;
                                        case 6:
                                            eventTitle = "秒表";
                                            break;
                                        case 7:
                                            eventTitle = "音乐控制";
                                            break;
                                        case 8:
                                            eventTitle = "倒计时";
                                            break;
                                        case 9:
                                            eventTitle = "设置";
                                            break;
                                        default:
                                            eventTitle = "";
                                            break;
                                    }
                                    AppHelper.logAnalyticsEventString(deviceEvent,
                                                                      "设备快捷方式分布",
                                                                      eventTitle);
                                    // QuickMode.getQuickModeType turns the key into the mode type
                                    // that setQuickMode sends.
                                    shortcutListener2.activity.quickMode.modeType
                                        = QuickMode.getQuickModeType(customChooseBean2.key);
                                }
                                // Passed a null callback, so no result of this send reaches the
                                // adapter.
                                DeviceManager.getInstance().setQuickMode(shortcutListener2.activity.quickMode, null);
                            }
                        }
                    }
                }
            });
        } else if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder)viewHolder).titleView.setText(this.items.get(position).title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the data-bound choose row, while the title row is inflated with no
        // parent.
        if (i == 1) {
            return new ItemViewHolder(
                (ChooseItemBinding) androidx.databinding.DataBindingUtil.inflate(this.inflater, R.layout.item_custom_choose,
                                                           viewGroup, false));
        }
        return new TitleViewHolder(
            this.inflater.inflate(R.layout.item_shortcut_title, null));
    }

    /**
     * Wraps the data binding whose chooseBean is set on each bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ChooseItemBinding binding;

        public ItemViewHolder(ChooseItemBinding chooseItemBinding) {
            super(chooseItemBinding.getRoot());
            this.binding = chooseItemBinding;
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View view) {
            super(view);
            this.titleView = (TextView)view.findViewById(R.id.txt_title);
        }
    }
}
