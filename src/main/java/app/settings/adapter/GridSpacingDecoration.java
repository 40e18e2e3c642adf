/*
 * Spaces the items of a grid whose adapter is a BaseSectionQuickAdapter, treating each run of
 * items between headers as its own section, so column counting restarts after every header. On
 * first use, or when the RecyclerView's adapter changes, getItemOffsets registers dataObserver so
 * that any data change calls rebuildSections, which records each section's first and last adapter
 * position. Spacings are given in dp and turned into pixels once, on the first offset request,
 * from the display metrics. Headers get no offsets; other items get spacing by their column and
 * row within their section.
 */
package app.settings.adapter;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * -1 means not yet converted. getItemOffsets computes all the pixel sizes while either of
     * these is negative.
     */
    public int columnSpacing = -1;
    public int rowSpacing = -1;
    public int edgeSpacing;
    public int sectionSpacing;
    public int innerSpacing;
    public BaseSectionQuickAdapter adapter;
    /**
     * One entry per section in list order, each an inclusive range of adapter positions.
     */
    public List<Section> sections = new ArrayList<>();
    public float sectionSpacingDp;
    public float edgeSpacingDp;
    public float rowSpacingDp;
    public float columnSpacingDp;

    public GridSpacingDecoration(float columnSpacingDp, float rowSpacingDp, float edgeSpacingDp, float sectionSpacingDp) {
        this.columnSpacingDp = columnSpacingDp;
        this.rowSpacingDp = rowSpacingDp;
        this.edgeSpacingDp = edgeSpacingDp;
        this.sectionSpacingDp = sectionSpacingDp;
    }

    /**
     * 数据变化时重新计算分组
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuildSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            rebuildSections();
        }
    };

    /**
     * 以头部为界，把列表划分为若干分组
     */
    public final void rebuildSections() {
        // Until getItemOffsets has attached an adapter, there is nothing to split.
        if (adapter == null) return;
        sections.clear();
        Section section = new Section();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            SectionEntity multiItemEntity = (SectionEntity) adapter.getItemOrNull(i);
            // Example: [H, a, b, H, c]. Position 0 opens a section starting at 1; positions 1 and
            // 2 extend its end to 2. Position 3 closes it as {1,2} and opens one at 4, which
            // position 4 ends at 4. The loop then appends {4,4}.
            if (multiItemEntity != null && multiItemEntity.isHeader()) {
                // A header at position 0 opens the first section without first adding an empty
                // one.
                if (i != 0) {
                    section.end = i - 1;
                    sections.add(section);
                }
                section = new Section();
                section.start = i + 1;
            } else {
                section.end = i;
            }
        }
        // Section does not override equals, so this is an identity check. It appends the section
        // still open after the loop. A trailing header leaves that section with start past the
        // last position and end 0, so no position falls inside it.
        if (!sections.contains(section)) {
            sections.add(section);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Layouts other than a grid, and adapters other than the sectioned type, get the default
        // offsets.
        if ((!(parent.getLayoutManager() instanceof GridLayoutManager)) || !(parent.getAdapter() instanceof BaseSectionQuickAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) (parent.getAdapter());
        // When the RecyclerView's adapter changes, the observer moves from the old adapter to the
        // new one and the sections are rebuilt for it.
        if (this.adapter != adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterAdapterDataObserver(dataObserver);
            }
            this.adapter = adapter;
            this.adapter.registerAdapterDataObserver(dataObserver);
            rebuildSections();
        }
        int spanCount = gridLayoutManager.getSpanCount();
        int realPosition = parent.getChildAdapterPosition(view);
        SectionEntity item = (SectionEntity) adapter.getItemOrNull(realPosition);
        // Headers, and positions that have no item, take up no spacing.
        if (item == null || item.isHeader()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        Section currentSection = null;
        for (Section section : sections) {
            if (realPosition >= section.start && realPosition <= section.end) {
                currentSection = section;
                break;
            }
        }
        if (columnSpacing < 0 || rowSpacing < 0) {
            DisplayMetrics dm = new DisplayMetrics();
            parent.getDisplay().getMetrics(dm);
            columnSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnSpacingDp, dm);
            rowSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rowSpacingDp, dm);
            edgeSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacingDp, dm);
            sectionSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacingDp, dm);
            // 每个 item 分到的左右间距之和
            innerSpacing = (edgeSpacing * 2 + columnSpacing * (spanCount - 1)) / spanCount;
        }
        outRect.top = rowSpacing;
        outRect.bottom = 0;
        // 1-based index within the section; the first item after a header gives 1.
        int useOffset = realPosition + 1 - currentSection.start;
        int restOffset = useOffset % spanCount;
        // 按所在列分配左右间距
        if (restOffset == 1) {
            outRect.left = edgeSpacing;
            outRect.right = innerSpacing - outRect.left;
        } else if (restOffset == 0) {
            outRect.left = innerSpacing - edgeSpacing;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = edgeSpacing + (restOffset - 1) * (columnSpacing - innerSpacing);
            outRect.right = innerSpacing - outRect.left;
        }
        // The first row of a section gets sectionSpacing on top instead of rowSpacing.
        if ((useOffset - spanCount) <= 0) {
            outRect.top = sectionSpacing;
        }
        // Size of the section's last row. 7 items in 3 columns give 1, and 6 items give 0, which
        // becomes a full row of 3.
        int lastLineCount = (currentSection.end - currentSection.start + 1) % spanCount;
        if (lastLineCount == 0) {
            lastLineCount = spanCount;
        }
        // Only items in the section's last row get sectionSpacing below. With 7 items in 3
        // columns, that is only the item with useOffset 7.
        if (useOffset > (currentSection.end - currentSection.start + 1 - lastLineCount)) {
            outRect.bottom = sectionSpacing;
        }
    }

    /**
     * First and last adapter positions of one section, both inclusive.
     */
    public class Section {
        public int start = 0;
        public int end = 0;

        @NonNull
        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + start +
                    ", endPos=" + end +
                    '}';
        }
    }

}
