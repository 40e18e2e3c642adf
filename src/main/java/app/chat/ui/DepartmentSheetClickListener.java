/*
 * Opens a bottom sheet listing departments when a view is clicked. Each click creates a new
 * BottomSheetDialog through the host fragment's activity and inflates siq_bottomsheet_dialog_dept.
 * The stored departments list goes into a DepartmentAdapter on a vertical RecyclerView, and then
 * the dialog is shown.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.R;

import java.util.ArrayList;

import app.chat.sdk.core.ui.messages.DepartmentAdapter;

public class DepartmentSheetClickListener implements View.OnClickListener {
    /**
     * Used for its activity and context on every click, so the fragment must be attached when the
     * click happens.
     */
    public final PreChatFormFragment host;
    /**
     * The same list object is handed to each new DepartmentAdapter; it is not copied here.
     */
    public final ArrayList departments;
    public final PreChatFormFragment.DepartmentFormHolder listener;

    public DepartmentSheetClickListener(PreChatFormFragment host, ArrayList departments, PreChatFormFragment.DepartmentFormHolder listener) {
        this.host = host;
        this.departments = departments;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click, and no reference to it is kept after show().
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host.getActivity());
        final View viewBottomSheetLayout = host.getActivity().getLayoutInflater().inflate(R.layout.siq_bottomsheet_dialog_dept, null);
        RecyclerView recyclerView = viewBottomSheetLayout.findViewById(R.id.siq_dept_bottomsheet);
        DepartmentAdapter adapter = new DepartmentAdapter(departments);
        adapter.listener = (selectedDept, deptId) -> {

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(host.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        bottomSheetDialog.setContentView(viewBottomSheetLayout);
        bottomSheetDialog.show();

    }
}
