package app.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * RecyclerView DiffUtil 的通用项目比较回调实现
 *
 * 此类为实现 [Identifiable] 接口的对象提供了一个默认的 [DiffUtil.ItemCallback] 实现。
 * 它根据对象的唯一标识符和内容相等性来判断项目是否发生了变化。
 *
 * @param I 实体ID的类型
 * @param T 必须实现 [Identifiable] 接口的实体类型
 */
class ItemDiffCallback<I : Any, T : Identifiable<I>> : DiffUtil.ItemCallback<T>() {

    /**
     * 判断两个对象是否代表同一个项目
     *
     * 比较两个对象的唯一标识符来判断它们是否代表同一个项目。
     *
     * @param oldItem 旧项目
     * @param newItem 新项目
     * @return 如果两个项目具有相同的标识符，则返回 `true`；否则返回 `false`
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id == newItem.id

    /**
     * 判断两个对象的内容是否相同
     *
     * 使用 `equals` 方法比较两个对象的内容是否完全相同。
     *
     * @param oldItem 旧项目
     * @param newItem 新项目
     * @return 如果两个项目的内容完全相同，则返回 `true`；否则返回 `false`
     */
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
