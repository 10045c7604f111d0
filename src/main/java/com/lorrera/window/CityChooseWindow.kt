/*
 * Shows a bottom popup for picking an address down to four levels and hands the chosen entries to
 * a Callback. onCreateContentView inflates the layout, creates CityUtils and registers this window
 * as the picker's listener, and the other methods rely on that having run. Entries load one level
 * at a time. Showing the window fetches level 1, and each tab click fetches the children of the
 * tapped entry for the next list.
 */
package com.lorrera.window

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.google.gson.Gson
import com.xujl.fastlib.utils.StringUtils
import com.lorrera.R
import com.lorrera.db.citydb.CityBean
import com.lorrera.db.citydb.CityUtils
import com.lorrera.widget.AddressPickerView

class CityChooseWindow(context: Context) : BaseWindow(context), View.OnClickListener, AddressPickerView.OnAddressPickerListener  {
    private var mApView: AddressPickerView? = null
    private var cityUtils: CityUtils? = null
    private var mCallback: Callback? = null

    init{
        popupGravity = Gravity.BOTTOM;
        // The popup is as wide as the display in pixels.
        width = context.resources.displayMetrics.widthPixels;
    }

    override fun onCreateContentView(): View {
        var view = createPopupById(R.layout.window_city_choose);
        mApView = view.findViewById(R.id.apv);
        mApView?.setOnAddressPickerListener(this);
        cityUtils = CityUtils();
        return view;
    }

    fun setAddressLevel(level: Int){
        // Throws if this is called before the content view exists, because mApView is asserted
        // non-null.
        mApView!!.setLevel(level);
    }

    override fun onClick(view: View){
        dismiss();
    }

    fun showChooseWindow(jsonData: String?){
        super.showPopupWindow();

        // With null or empty JSON the picker gets only the level 1 list. Otherwise the string is
        // parsed as AddressPickerView.Data and passed along with that list.
        if(StringUtils.isEmpty(jsonData)){
            cityUtils?.getCityForLevel("1"){cities->
                mApView?.initData(cities)
            }
        }else{
            cityUtils?.getCityForLevel("1"){cities->
                mApView?.initData(cities,Gson().fromJson(jsonData,AddressPickerView.Data::class.java));
            }
        }

    }

    override fun onSureClick(province: CityBean?, city: CityBean?, area: CityBean?, street: CityBean?){
        dismiss();
        // The popup is dismissed before the selections are forwarded. If no callback is set, they
        // are dropped.
        mCallback?.onSureClick(province,city,area,street);
    }

    interface Callback {
        public fun onSureClick(province: CityBean?, city: CityBean?, area: CityBean?, street: CityBean?)
    }

    public fun setCallback(callback: Callback?){
        mCallback = callback;
    }

    override fun onTabClick(lastCity: CityBean) {
        // Levels arrive as strings. Any level other than 1, 2 or 3 loads nothing.
        when(lastCity.level){
            "1" ->{
                cityUtils?.getCityForParent(lastCity.id){cities->
                    mApView?.setCityRvData(cities)
                }
            }
            "2" ->{
                cityUtils?.getCityForParent(lastCity.id){cities->
                    mApView?.setAreaRvData(cities)
                }
            }
            "3" ->{
                cityUtils?.getCityForParent(lastCity.id){cities->
                    mApView?.setStreetRvData(cities)
                }
            }
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup slides in from one window height below its resting place, and the dismiss
        // animation reverses this.
        return getTranslateVerticalAnimation(getHeight(), 0, 300);
    }

    protected override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0, getHeight(), 300);
    }

}
