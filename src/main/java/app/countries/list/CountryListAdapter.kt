/*
 * Shows a flat list of PageCounter entries as country rows and title headers. Each entry's count()
 * serves as its view type. onCreateViewHolder turns type 1 into a CountryViewHolder wired to the
 * listener and type 2 into a header holder. onBindViewHolder then fills each holder by casting the
 * entry to the matching item class.
 */
package app.countries.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.DefaultHeaderHolder
import app.ui.list.TitleListHeader
import app.ui.pager.PageCounter
import ru.yandex.mobile.avia.R

class CountryListAdapter(context: Context,
                         private val listener: CountrySelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * A plain field, so replacing the list changes the reported contents without any refresh from
     * this adapter.
     */
    @JvmField var items:List<PageCounter> = emptyList()

    override fun getItemCount() = items.size
    /**
     * The result must be 1 or 2, because onCreateViewHolder throws for any other type.
     */
    override fun getItemViewType(position: Int) = items[position].count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        // Out-of-range positions fall back to the first item
        val safePosition = if (position < 0 || position >= items.size) 0 else position
        when(holder) {
            is CountryViewHolder -> {
                // The cast holds only while an entry whose count() is 1 is a CountryItem.
                val item = items[safePosition] as CountryItem
                holder.currentItem = item
                holder.title.text = item.title
            }
            is DefaultHeaderHolder -> holder.setText(
                (items[safePosition] as TitleListHeader).title
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // country row
            1 -> {
                // attachToRoot is false because the RecyclerView attaches the row itself.
                val view = layoutInflater.inflate(R.layout.row_countries, parent, false)
                CountryViewHolder(view, listener)
            }
            // title header
            2 -> {
                DefaultHeaderHolder.create(layoutInflater, parent)
            }

            else -> throw IllegalStateException("can't create ViewHolder for type $viewType")
        }

    }

}
