/*
 * Banner page adapter for CustomBean items: e returns the item_custom_view layout for any argument
 * value, and b passes the banner_image view id and the item's getImg value to holder.b.
 */
package quick.application.template.adapter;

import com.template.game.app.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import quick.application.template.model.CustomBean;

public final class BannerAdapter extends BaseBannerAdapter<CustomBean> {

   @Override
   public int e(int i) {
       return R.layout.item_custom_view;
   }

   @Override
   protected void b(BaseViewHolder<CustomBean> holder, CustomBean data, int position, int pageSize) {
       holder.b(R.id.banner_image, data.getImg());
   }
}
