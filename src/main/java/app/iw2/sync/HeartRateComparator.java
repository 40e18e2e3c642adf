package app.iw2.sync;

import app.device.model.HealthActivityRecord;

import java.util.Comparator;

/**
 * 用于对心率数据项进行升序比较的比较器。
 * <p>
 * 该比较器根据 {@link HealthActivityRecord.HeartRateItem} 的 {@code hr} (heart rate) 字段的大小进行排序，
 * 使得心率值较低的项被认为是"较小"，从而在排序后位于列表的前面。
 * </p>
 */
public class HeartRateComparator implements Comparator {


	/**
	 * @param outerConverter 外部 TrainingConverter 实例（未使用）。
	 */
	public HeartRateComparator(TrainingConverter outerConverter) {
	}

	/**
	 * This is a raw Comparator, so any argument that is not a HeartRateItem throws
	 * ClassCastException. Equal rates return 0, and a stable sort keeps their existing order.
	 */
	@Override
	public int compare(Object lhs, Object rhs) {
		// 将传入的 Object 强转为我们要比较的实际类型
		final HealthActivityRecord.HeartRateItem item1 = (HealthActivityRecord.HeartRateItem) lhs;
		final HealthActivityRecord.HeartRateItem item2 = (HealthActivityRecord.HeartRateItem) rhs;

		// 按心率值从小到大排序，返回两个心率的差值：
		// 1. 小于 0 -> item1 在排前面
		// 2. 等于 0 -> 相等
		// 3. 大于 0 -> item1 在排后面
		return item1.hr - item2.hr;
	}
}
