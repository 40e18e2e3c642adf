/*
 * Fills the sub-account form's four list rows from a UserInfoViewModel and a title string. Each
 * setter stores its value, sets a dirty bit (4 for the title, 8 for the model) and requests a
 * rebind, while invalidateAll sets bit 16. executeBindings then takes and clears the bits and
 * refreshes only the rows whose inputs changed. Model values are read once per pass, so a change
 * inside the model shows only after setDeviceInfo or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.profile.UserInfoViewModel;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;

public class ActivitySubAccountAddBindingImpl extends ActivitySubAccountAddBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();
	public long dirtyFlags = -1;
	public final ScrollView layoutRoot;

	static {
		// Only the buttons have ids. The four rows reach slots 1 to 4 through their binding tags,
		// which is why their tags are cleared below.
		viewIds.put(R.id.btn_delete, 5);
		viewIds.put(R.id.btn_logout, 6);
	}

	public ActivitySubAccountAddBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
	}

	// Receives the views of the layout, mapped once.
	private ActivitySubAccountAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(Button) bindings[5],
				(Button) bindings[6],
				(ListItemView) bindings[4],
				(ListItemView) bindings[3],
				(ListItemView) bindings[1],
				(ListItemView) bindings[2]);
		this.layoutRoot = (ScrollView) bindings[0];
		this.layoutRoot.setTag((Object) null);
		this.options.setTag((Object) null);
		this.options1.setTag((Object) null);
		this.options2.setTag((Object) null);
		this.options3.setTag((Object) null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long j;
		String str;
		String str2;
		String str3;
		String str4;
		boolean z;
		boolean z2;
		boolean z3;
		String str5;
		boolean z4;
		synchronized (this) {
			// Copies and clears the flags under the lock, so a setter called during this pass sets
			// fresh bits and schedules another pass.
			j = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		str = this.mTitle;
		UserInfoViewModel userInfoViewModel = this.mModel;
		String str6 = null;
		// Mask 28 means the title, the model or invalidateAll changed; mask 24 means only the
		// model or invalidateAll, so a title-only change skips the nickname and loading reads.
		if ((j & 28) != 0) {
			if ((j & 24) != 0) {
				if (userInfoViewModel != null) {
					z3 = userInfoViewModel.loading;
					String nickName = userInfoViewModel.getNickName();
					z2 = userInfoViewModel.loaded;
					str3 = nickName;
				} else {
					str3 = null;
					z3 = false;
					z2 = false;
				}
				if ((j & 24) != 0) {
					if (z3) {
						// Bits 32 to 1024 exist only in this local copy and record which way each
						// flag went; bits 64 and 256 are tested below to decide which strings to
						// fetch.
						j |= 64;
					} else {
						j |= 32;
					}
				}
				if ((j & 24) != 0) {
					if (z2) {
						j |= 256;
					} else {
						j |= 128;
					}
				}
			} else {
				str3 = null;
				z3 = false;
				z2 = false;
			}
			// saving is read even on a title-only change, because it decides whether the title is
			// shown.
			if (userInfoViewModel != null) {
				z4 = userInfoViewModel.saving;
			} else {
				z4 = false;
			}
			if ((j & 28) != 0) {
				if (z4) {
					j |= 1024;
				} else {
					j |= 512;
				}
			}
			z = z3;
		} else {
			str3 = null;
			z = false;
			z2 = false;
			z4 = false;
		}
		// The birthday is fetched only when loaded is true and the gender text only when loading
		// is true; otherwise each stays null and becomes an empty string in the next block.
		if ((j & 256) == 0 || userInfoViewModel == null) {
			str4 = null;
		} else {
			str4 = userInfoViewModel.getBirthday();
		}
		if ((j & 64) == 0 || userInfoViewModel == null) {
			str2 = null;
		} else {
			str2 = userInfoViewModel.getGenderText();
		}
		if ((j & 24) != 0) {
			if (!z) {
				str2 = "";
			}
			if (!z2) {
				str4 = "";
			}
			str5 = str2;
			str2 = str4;
		} else {
			str5 = null;
			str2 = null;
		}
		// Example: title "Main" with saving false gives options1 an empty description, and with
		// saving true it shows "Main".
		if ((j & 28) != 0) {
			if (z4) {
				str6 = str;
			} else {
				str6 = "";
			}
		}
		// After this reshuffle str6 holds the birthday text, str2 the gender text and str the
		// title or the empty string.
		String str7 = str6;
		str6 = str2;
		str2 = str5;
		str = str7;
		// Example: loading true and loaded false give options the empty string, options2 the
		// nickname and options3 the gender text.
		if ((24 & j) != 0) {
			this.options.setItemDesc(str6);
			this.options2.setItemDesc(str3);
			this.options3.setItemDesc(str2);
		}
		if ((28 & j) != 0) {
			this.options1.setItemDesc(str);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Id 23 goes to setItemText and id 3 to setDeviceInfo. Ids 51 and 42 are only cast and
		// otherwise ignored, and any other id returns false. A value of the wrong type throws
		// ClassCastException at its cast.
		if (51 == variableId) {
			// Only type-checked; nothing is bound for this variable.
			Boolean checked = (Boolean) variable;
		} else if (42 == variableId) {
			Boolean checked = (Boolean) variable;
		} else if (23 == variableId) {
			setItemText((String) variable);
		} else if (3 != variableId) {
			return false;
		} else {
			setDeviceInfo((UserInfoViewModel) variable);
		}
		return true;
	}

	@Override
	public void setChecked(Boolean checked) {
	}

	@Override
	public void setItemText(String title) {
		this.mTitle = title;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(23);
		requestRebind();
	}

	@Override
	public void setDeviceInfo(UserInfoViewModel userInfoViewModel) {
		this.mModel = userInfoViewModel;
		synchronized (this) {
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
