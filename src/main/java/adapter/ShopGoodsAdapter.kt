/*
 * Lists one shop's goods inside an order detail view. Each row shows the product name, SKU text,
 * image, final price and quantity. The shop name header appears only on the first row and the grey
 * divider is hidden on the last, so the rows read as one group under a single header.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.ImageLoader
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.DsOrderDetailBean

class ShopGoodsAdapter(private val goods:List<DsOrderDetailBean.SpuListBean>,private val shopName:String) : RecyclerView.Adapter<ShopGoodsAdapter.GoodsViewHolder>() {
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // Every row receives the shop name, but only row 0 shows its header container.
        holder.view.findViewById<FontTextView>(R.id.store_name_tv).text=shopName
        holder.view.findViewById<FontTextView>(R.id.goods_name_tv).text=goods[position].spuName
        holder.view.findViewById<FontTextView>(R.id.sku_tv).text=goods[position].skuInfo
        ImageLoader.loadImageWithSize(holder.view.findViewById<ImageView>(R.id.goods_iv),goods[position].spuListImg, DimenUtils.dpToPx(2F))
        holder.view.findViewById<MoneyView>(R.id.goods_money_view).setMoneyText(goods[position].finalPrice)
        // A skuCount of 2 displays as "x2".
        holder.view.findViewById<FontTextView>(R.id.count_tv).text="x"+goods[position].skuCount
        // With a single item, that row shows the header and has no divider. Both visibilities are
        // set in every bind because holders are recycled.
        if (position==goods.size-1){
            holder.view.findViewById<View>(R.id.gray_view).visibility=View.GONE
        }else{
            holder.view.findViewById<View>(R.id.gray_view).visibility=View.VISIBLE
        }

        if (position==0){
            holder.view.findViewById<LinearLayout>(R.id.shop_name_ll).visibility=View.VISIBLE
        }else{
            holder.view.findViewById<LinearLayout>(R.id.shop_name_ll).visibility=View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val v= LayoutInflater.from(parent.context).inflate(R.layout.item_dsorder_center_rv,parent,false)
        return GoodsViewHolder(v)
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    inner class GoodsViewHolder(val view: View):RecyclerView.ViewHolder(view)

}
