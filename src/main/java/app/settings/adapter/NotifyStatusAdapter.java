/*
 * Lists app notification switches in a RecyclerView in two groups: selected packages first, then
 * unselected ones after an "other" header, or a single placeholder row when both lists are empty.
 * getItemCount, getItemViewType and onBindViewHolder share one position mapping built on
 * statusList and the two counts taken at construction. An app switch updates its bean, while phone
 * and sms switches report to notifyListener; all of them then call saveStatus, which merges the
 * beans' open states into a per-user MMKV string. setPackageOpen lets outside code flip a bean and
 * redraw its row, and setInteractive blocks switch clicks while it is off.
 */
package app.settings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.NotifyStatusBean;
import com.brirenia.common.bean.NotifyStatusListBean;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.ui.manager.AppActivityTracker;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.notify.NotifySettingsStore;
import app.ui.binding.SwitchItemBaseBinding;
import app.util.AppUtils;

//消息通知状态适配器
public class NotifyStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public NotifyStatusListBean statusList = null;
    /**
     * Runs before the constructor body, so getCurrentActivity() must already return an activity
     * when the adapter is created.
     */
    public PackageManager packageManager = AppActivityTracker.getInstance().getCurrentActivity().getPackageManager();

    /**
     * Both counts are taken once in the constructor; all row mapping assumes the two lists keep
     * these sizes.
     */
    public int selectedCount = 0;
    public int unselectedCount = 0;

    public LayoutInflater inflater;

    //列表视图ViewType
    private final static int VIEW_TYPE_ITEM = 1;
    //无数据时占位
    private final static int VIEW_TYPE_ON_DATA = 2;

    private final static int VIEW_TYPE_HEADER = 3;

    public NotifyListener notifyListener;

    /**
     * Set to 8dp in pixels in the constructor and passed to setItemSpace on each row; rows whose
     * icon is hidden get 0 instead.
     */
    public float itemSpacing = 0;

    /**
     * While false, switch clicks return early and the intercept callback answers true.
     */
    public boolean interactive = true;

    @SuppressLint("WrongConstant")
    public NotifyStatusAdapter(Context context, NotifyStatusListBean list) {
        this.context = context;
        this.statusList = list;
        selectedCount = list.selectedPackages.size();
        unselectedCount = statusList.unselectedPackages.size();
        this.inflater = LayoutInflater.from(context);
        context.getPackageManager();

        int iconSize = TimeFormatter.dpToPx(36.0F);

        itemSpacing = TimeFormatter.dpToPx(8.0F);
    }

    /**
     * Searches selected packages first, then unselected ones, counting rows as it goes. A bean
     * matches only if its open state differs, so repeating a call with the same value redraws
     * nothing. With 2 selected and 3 unselected, targeting the second unselected: the first loop
     * ends at 2, the header adds 1, and the match breaks at 4.
     */
    public void setPackageOpen(String pkgName, boolean open) {
        if (TextUtils.isEmpty(pkgName)) return;
        if (statusList == null) {
            return;
        }
        boolean findNotify = false;
        int position = 0;
        for (NotifyStatusBean bean : statusList.selectedPackages) {
            if (bean.packageName.equals(pkgName)) {
                if (open != bean.isOpen) {
                    bean.isOpen = open;
                    findNotify = true;
                    break;
                }
            }
            position++;
        }

        if (!findNotify) {
            // 跳过分组标题
            if (selectedCount > 0) {
                position++;
            }
            for (NotifyStatusBean bean : statusList.unselectedPackages) {
                if (bean.packageName.equals(pkgName) && open != bean.isOpen) {
                    bean.isOpen = open;
                    findNotify = true;
                    break;
                }
                position++;
            }
        }

        if (findNotify) {
            notifyItemChanged(position);
        }
    }

    /**
     * Stores open packages as a ";" separated string per user. Closed ones are removed as whole
     * entries.
     */
    public void saveStatus() {
        // Returns without writing when the user id is empty or there is no list.
        String currentUserId = UserProfile.accountInfo.uid;
        NotifyStatusListBean mList = statusList;
        boolean initialized = NotifySettingsStore.initialized;
        if (TextUtils.isEmpty(currentUserId) || mList == null) {
            return;
        }

        StringBuilder selectedOn = new StringBuilder();
        String key = "hb_notify_list_status_" + currentUserId;
        String onStatus = MMKV.defaultMMKV().getString(key, "");

        for (NotifyStatusBean bean : mList.selectedPackages) {
            if (bean.isOpen) {
                //置为打开
                if (!NotifySettingsStore.containsEntry(onStatus, bean.packageName)) {
                    selectedOn.append(bean.packageName).append(";");
                }
            } else {
                onStatus = removeEntry(onStatus, bean.packageName);
            }
        }

        for (NotifyStatusBean bean : mList.unselectedPackages) {
            if (bean.isOpen) {
                //置为打开
                if (!NotifySettingsStore.containsEntry(onStatus, bean.packageName)) {
                    // An unselected package already queued from the selected list is not appended
                    // twice.
                    if (!NotifySettingsStore.containsEntry(selectedOn, bean.packageName)) {
                        selectedOn.append(bean.packageName).append(";");
                    }
                }
            } else {
                onStatus = removeEntry(onStatus, bean.packageName);
            }
        }

        // Kept entries come first, then new ones: stored "a;b;" with a closed and c opened gives
        // onStatus "b;" and selectedOn "c;", saved as "b;c;".
        String saved = AppUtils.newBuilderFromString(onStatus).append(selectedOn.toString()).toString();
        // Collapses any doubled separator in the joined string, so "b;;c;" becomes "b;c;".
        saved = saved.replace(";;", ";");

        MMKV.defaultMMKV().putString(key, saved);
    }

    /**
     * The leading ";" lets the first entry match, and an entry is found only if it ends with ";".
     * "a;b;c;" without b becomes ";a;c;" and then "a;c;".
     */
    private static String removeEntry(String list, String name) {
        return (";" + list).replace(";" + name + ";", ";").substring(1);
    }

    /**
     * The flag is checked on each click and by the intercept callback, so it also applies to rows
     * already bound.
     */
    public void setInteractive(boolean interactive) {
        //通知列表状态变更加锁
        AppUtils.setFlagWithBool("通知状态变化1122：", interactive, false);
        this.interactive = interactive;
    }

    @Override
    public int getItemCount() {
        // No packages gives one placeholder row. Both groups present adds a header row at index
        // selectedCount: 2 selected and 3 unselected give 6 rows, with the header at 2.
        if (selectedCount + unselectedCount == 0) {
            return 1;
        }

        if (selectedCount > 0 && unselectedCount > 0) {
            return selectedCount + unselectedCount + 1;
        }
        return selectedCount + unselectedCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same layout as getItemCount: the placeholder in the empty case, and the header
        // only at selectedCount when both groups exist.
        if (selectedCount + unselectedCount == 0) {
            return VIEW_TYPE_ON_DATA;
        }

        if (selectedCount > 0 && unselectedCount > 0) {
            if (position == selectedCount) {
                return VIEW_TYPE_HEADER;
            }
        }
        return VIEW_TYPE_ITEM;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            AppUtils.setFlagWithInt("onBindViewHolder :", position, false);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            SwitchItemBaseBinding binding = itemViewHolder.binding;

            // Rounds the card by its neighbours. A row with item rows on both sides is flat, a row
            // that starts a run gets top corners, a row that ends a run gets bottom corners, and a
            // row alone gets the full shape. The placeholder never reaches here because it uses
            // HeaderViewHolder.
            if (position == 0) {
                if (getItemCount() == 1) {
                    binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape));
                } else {
                    int nextItemType = getItemViewType(position + 1);
                    if (nextItemType != VIEW_TYPE_ITEM) {
                        binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape));
                    } else {
                        binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape_top_corner));
                    }
                }
            } else if (position == getItemCount() - 1) {
                if (getItemCount() == 1) {
                    binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape));
                } else {
                    int preItemType = getItemViewType(position - 1);
                    if (preItemType != VIEW_TYPE_ITEM) {
                        binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape));
                    } else {
                        binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape_bottom_corner));
                    }
                }
            } else {
                int preItemType = getItemViewType(position - 1);
                int nextItemType = getItemViewType(position + 1);

                if (preItemType == VIEW_TYPE_ITEM) {
                    if (nextItemType == VIEW_TYPE_ITEM) {
                        binding.switchItem.setBackgroundColor(context.getColor(R.color.color_1C1C1E));
                    } else {
                        binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape_bottom_corner));
                    }
                } else {
                    if (nextItemType == VIEW_TYPE_ITEM) {
                        binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape_top_corner));
                    } else {
                        binding.switchItem.setBackground(context.getDrawable(R.drawable.health_card_shape));
                    }
                }
            }
            binding.setEnabled(true);
            binding.switchItem.setItemHasSwitch(true);
            binding.switchItem.setFakeBoldText(true);
            binding.switchItem.setTitleTextSize(16);
            binding.switchItem.setItemShowLine(true);
            NotifyStatusBean bean;
            // The last row of each group hides its divider line.
            if (position < selectedCount) {
                bean = statusList.selectedPackages.get(position);
                if (position == selectedCount - 1) {
                    binding.switchItem.setItemShowLine(false);
                }
            } else {
                // Skips the header row, which exists only when there are selected packages.
                int pos = selectedCount > 0 ? position - selectedCount - 1 : position;
                // With 2 selected packages, row 3 maps to unselected index 0 and row 5 to index 2.
                bean = statusList.unselectedPackages.get(pos);
                if (pos == unselectedCount - 1) {
                    binding.switchItem.setItemShowLine(false);
                }
            }
            String packageName = bean.packageName;

            binding.switchItem.setSwitchStatus(bean.isOpen);
            binding.switchItem.setItemSpace(itemSpacing);

            // Phone and sms rows are matched by these literal names and use string resources and
            // built-in icons. Their handlers leave bean.isOpen unchanged, so saveStatus writes the
            // beans as they stand.
            if ("phone".equals(packageName)) {
                packageName = context.getString(R.string.phone);
                binding.switchItem.setItemIcon(R.drawable.ic_call);
                binding.switchItem.bindSwitchClick(false, new ListItemView.SwitchClickListener() {
                    @Override
                    public void onSwitchClick(View v, boolean isSelected) {
                        if (!interactive) {
                            return;
                        }
                        v.setSelected(isSelected);
                        if (notifyListener != null) {
                            notifyListener.onNotifyChanged(isSelected, "phone");
                        }
                        saveStatus();
                    }
                });
            } else if ("sms".equals(packageName)) {
                packageName = context.getString(R.string.message);
                binding.switchItem.setItemIcon(R.drawable.ic_sms);
                binding.switchItem.bindSwitchClick(false, new ListItemView.SwitchClickListener() {
                    @Override
                    public void onSwitchClick(View v, boolean isSelected) {
                        if (!interactive) {
                            return;
                        }
                        v.setSelected(isSelected);
                        if (notifyListener != null) {
                            notifyListener.onNotifyChanged(isSelected, "sms");
                        }
                        saveStatus();
                    }
                });
            } else {
                // The label and icon are looked up once and cached on the bean, so later binds
                // skip PackageManager, and each lookup's time is logged. A package that is not
                // found leaves both empty, so the row shows the raw package name and no icon.
                if (TextUtils.isEmpty(bean.appName)) {
                    try {
                        long time1 = System.currentTimeMillis();
                        ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        bean.appName = packageManager.getApplicationLabel(info).toString();
                        AppLogger.logInfo("position:" + position + ",getApplicationInfo耗时111：" + (System.currentTimeMillis() - time1), false);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                if (bean.icon == null) {
                    try {
                        long time1 = System.currentTimeMillis();
                        Drawable icon = packageManager.getApplicationIcon(packageName);
                        if (icon != null) {
                            bean.icon = icon;
                        }
                        AppLogger.logInfo("position:" + position + ",getApplicationInfo耗时222：" + (System.currentTimeMillis() - time1), false);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(bean.appName)) {
                    packageName = bean.appName;
                }

                // Drawable.isProjected exists only from API 29, so on older systems the icon is
                // hidden and its spacing set to 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && bean.icon != null && !bean.icon.isProjected()) {
                    binding.switchItem.setItemIcon(bean.icon);
                } else {
                    binding.switchItem.setItemIconVisible(View.GONE);
                    binding.switchItem.setItemSpace(0.0F);
                }

                // The handler keeps the position from this bind, which the lint suppression on the
                // method allows. It maps that position to a bean the same way as above, then
                // saves.
                binding.switchItem.bindSwitchClick(false, new ListItemView.SwitchClickListener() {
                    @Override
                    public void onSwitchClick(View v, boolean isSelected) {
                        if (!interactive) {
                            return;
                        }
                        v.setSelected(isSelected);
                        if (position < selectedCount) {
                            statusList.selectedPackages.get(position).isOpen = isSelected;
                        } else if (position < selectedCount + unselectedCount + 1) {
                            int pos = selectedCount > 0 ? position - selectedCount - 1 : position;
                            statusList.unselectedPackages.get(pos).isOpen = isSelected;
                        }
                        saveStatus();
                    }
                });
            }

            // Answers the row's intercept query with true while interactive is false.
            binding.switchItem.setOnInterceptCallBack(new ListItemView.InterceptCallback() {
                @Override
                public boolean onIntercept() {
                    return !interactive;
                }
            });
            // The description is the phone or sms string, the app label, or the package name when
            // no label was found.
            binding.setDescription(packageName);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Item rows use data binding. The header and the empty placeholder share the title layout:
        // the header is 44dp high with the "other" string, and the placeholder has empty text.
        if (viewType == VIEW_TYPE_ITEM) {
            SwitchItemBaseBinding binding = (SwitchItemBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_account, parent, false);
            return new ItemViewHolder(binding);
        }

        if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_shortcut_title, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            holder.titleView.setHeight(TimeFormatter.dpToPx(44.0F));
            holder.titleView.setText(context.getString(R.string.other));
            return holder;
        }
        View view = inflater.inflate(R.layout.item_shortcut_title, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);
        holder.titleView.setText("");
        return holder;
    }

    /**
     * Called only by the phone and sms rows, with the fixed names "phone" and "sms".
     */
    public interface NotifyListener {
        void onNotifyChanged(boolean isChecked, String pkgName);
    }

    /**
     * Holds the binding whose switchItem is reconfigured on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public SwitchItemBaseBinding binding;

        public ItemViewHolder(@NonNull SwitchItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //列表头部视图ViewHolder
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
        }
    }
}
