/*
 * Holds the member-center response that Gson fills by the SerializedName keys, and lets it travel
 * through Android Parcels. VipCenterInfo wraps an optional product with its SKUs, an optional
 * carousel list and an optional config. Each class's writeToParcel writes fields in a fixed order,
 * and its Parcel constructor reads them back in that same order, so the two must always be edited
 * together. Nullable numbers, booleans, nested objects and lists are written as a 1/0 presence
 * flag followed by the value, while strings go straight through writeString. GoodsSkusInfo also
 * derives discount expiry and usability from its expiry text and discount amount.
 */
package com.valmevik.dym.data.http.trade

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.utils.base.toDateTime
import java.math.BigDecimal

/**
 * 会员中心信息
 * @property product 会员商品信息
 */
data class VipCenterInfo(
    @SerializedName("product")
    var product: GoodsInfo? = null,
    @SerializedName("carousels")
    val carousels: List<VipCenterCarouselInfo>? = null,
    @SerializedName("config")
    val config: VipCenterConfigInfo? = null
) : Parcelable {

    /**
     * Product record whose skus list is a var, so it can be reassigned after parsing; it parcels
     * those SKUs inline rather than as separate Parcelables.
     */
    data class GoodsInfo(
        @SerializedName("sale_channel")
        val saleChannel: String? = null,
        @SerializedName("weigh")
        val weigh: Int? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("skus")
        var skus: List<GoodsSkusInfo>? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("price")
        val price: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("is_show")
        val isShow: Boolean? = null
    ) : Parcelable {
        /**
         * Reads saleChannel, weigh, image, skus, updatedAt, price, description, createdAt, id,
         * title, type and isShow, in exactly the order writeToParcel writes them. Each
         * readInt().let first consumes a presence flag, so reading one field out of order shifts
         * every field after it.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let {
                // A flag of 0 means null was written and no value follows; weigh = 5 is written as
                // 1 then 5 and read back as 5.
                if (it == 0) null else parcel.readInt()
            },
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null else {
                    // The count is written just before the items. Each SKU is rebuilt through
                    // GoodsSkusInfo(parcel), so the SKU layout is embedded in this stream. An
                    // empty list is written as 1 then 0 and comes back as an empty list, not null.
                    val count = parcel.readInt()
                    val skus = mutableListOf<GoodsSkusInfo>()
                    (0 until count).forEach { _ ->
                        skus.add(GoodsSkusInfo(parcel))
                    }
                    skus
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null else parcel.readLong()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // isShow is stored as a flag followed by 1 or 0; false is written as 1, 0 and read
                // back as false, while null is a single 0.
                if (it == 0) null else parcel.readInt() != 0
            }
        )

        /**
         * Must mirror the Parcel constructor field for field; VipCenterInfo also calls this
         * directly to embed the product in its own parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(saleChannel)
            if (weigh == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(weigh)
            }
            parcel.writeString(image)
            // skus is a mutable property, so Kotlin cannot smart-cast it after the null check,
            // hence the !! below.
            if (skus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes first so the reader knows how many SKUs to rebuild.
                parcel.writeInt(skus!!.size)
                skus!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(updatedAt)
            parcel.writeString(price)
            parcel.writeString(description)
            parcel.writeString(createdAt)
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
            parcel.writeString(title)
            parcel.writeString(type)
            if (isShow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isShow) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when unparceling this type.
         */
        companion object CREATOR : Parcelable.Creator<GoodsInfo> {
            override fun createFromParcel(parcel: Parcel): GoodsInfo {
                return GoodsInfo(parcel)
            }

            override fun newArray(size: Int): Array<GoodsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * @param discountExpAt 折扣失效日期，格式 yyyy-MM-dd HH:mm:ss
     * @param discountPrice 折扣金额
     * @param id skuid
     * @param title skuname
     * @param price skuprice
     */
    data class GoodsSkusInfo(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("price")
        val price: String? = null,
        @SerializedName("discount_price")
        val discountPrice: String? = null,
        @SerializedName("discount_exp_at")
        val discountExpAt: String? = null,
        @SerializedName("ios_purchase_id")
        val iosPurchaseId: String? = null,
        @SerializedName("product_id")
        val productId: Long? = null,
        @SerializedName("stock")
        val stock: Int? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @Transient
        var isSelected: Boolean = false
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                if (it == 0) null else parcel.readLong()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null else parcel.readLong()
            },
            parcel.readInt().let {
                // A stock of 0 is written as 1, 0 and comes back as 0, kept apart from a missing
                // stock, which comes back as null.
                if (it == 0) null else parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        /**
         * GoodsInfo calls this for each SKU, writing straight into the product's parcel, so the
         * layout here and in the constructor must stay in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(price)
            parcel.writeString(discountPrice)
            parcel.writeString(discountExpAt)
            parcel.writeString(iosPurchaseId)
            if (productId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(productId)
            }
            if (stock == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(stock)
            }
            parcel.writeString(createdAt)
            parcel.writeString(updatedAt)
            // isSelected is non-null, so it is written without a presence flag.
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GoodsSkusInfo> {
            override fun createFromParcel(parcel: Parcel): GoodsSkusInfo {
                return GoodsSkusInfo(parcel)
            }

            override fun newArray(size: Int): Array<GoodsSkusInfo?> {
                return arrayOfNulls(size)
            }
        }

        /** 折扣是否过期 */
        val isDiscountExpired: Boolean
            get() {
                // A missing or empty expiry counts as not expired. isDiscountEnabled treats the
                // same case as disabled, so such a SKU is neither expired nor discounted.
                if (discountExpAt.isNullOrEmpty()) return false
                // Parses with the same pattern the class doc gives for discountExpAt, then
                // compares the result with the current time.
                val expiredDate = discountExpAt.toDateTime("yyyy-MM-dd HH:mm:ss")
                return expiredDate.isBeforeNow
            }

        /** 折扣是否可用，金额大于0且没有过期 */
        val isDiscountEnabled: Boolean
            get() {
                // Checks run in order: the amount is present, the expiry is present, the expiry is
                // still in the future, and the amount is strictly positive. A discountPrice of
                // "0.00" with a future expiry gives false, because BigDecimal compares by value.
                // Text that is not a number makes BigDecimal throw NumberFormatException.
                if (discountPrice.isNullOrEmpty()) return false
                if (discountExpAt.isNullOrEmpty()) return false
                val isValid = discountExpAt.toDateTime("yyyy-MM-dd HH:mm:ss").isAfterNow
                if (!isValid) return false
                return BigDecimal(discountPrice) > BigDecimal.ZERO
            }
    }

    /**
     * Carousel entry. Here isShow is an Int rather than a Boolean, so it is parceled as a flag
     * followed by the raw int.
     */
    data class VipCenterCarouselInfo(
        @SerializedName("weigh")
        val weigh: Int? = null,
        @SerializedName("img")
        val img: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("is_show")
        val isShow: Int? = null,
        @SerializedName("jump_addr")
        val jumpAddr: String? = null
    ) : Parcelable {
        /**
         * Order is weigh, img, updatedAt, description, createdAt, id, title, isShow, jumpAddr,
         * matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                if (it == 0) null else parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null else parcel.readLong()
            },
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null else parcel.readInt()
            },
            parcel.readString()
        )

        /**
         * Mirrors the constructor above. Its three flagged fields are weigh, id and isShow.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (weigh == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(weigh)
            }
            parcel.writeString(img)
            parcel.writeString(updatedAt)
            parcel.writeString(description)
            parcel.writeString(createdAt)
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
            parcel.writeString(title)
            if (isShow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(isShow)
            }
            parcel.writeString(jumpAddr)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VipCenterCarouselInfo> {
            override fun createFromParcel(parcel: Parcel): VipCenterCarouselInfo {
                return VipCenterCarouselInfo(parcel)
            }

            override fun newArray(size: Int): Array<VipCenterCarouselInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a single nullable description. writeString and readString carry null on their own, so
     * no presence flag is written.
     */
    data class VipCenterConfigInfo(
        @SerializedName("description")
        val description: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VipCenterConfigInfo> {
            override fun createFromParcel(parcel: Parcel): VipCenterConfigInfo {
                return VipCenterConfigInfo(parcel)
            }

            override fun newArray(size: Int): Array<VipCenterConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads three sections, each behind a presence flag: the product's fields inline, then the
     * carousel count and items, then the config.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // GoodsInfo(parcel) is called directly instead of readParcelable, so no class name is
            // in the stream; the writer likewise calls product's writeToParcel directly.
            if (it == 0) null else GoodsInfo(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null else {
                val size = parcel.readInt()
                val list = mutableListOf<VipCenterCarouselInfo>()
                (0 until size).forEach { _ ->
                    list.add(VipCenterCarouselInfo(parcel))
                }
                list
            }
        },
        parcel.readInt().let { if (it == 0) null else VipCenterConfigInfo(parcel) }
    )

    /**
     * Writes product, carousels and config in that order, each preceded by 1 if present or 0 if
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // product is a var, so it needs !! even after the null check.
            product!!.writeToParcel(parcel, flags)
        }
        if (carousels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // carousels is a val, so the smart cast applies; the size comes before the items, and
            // the constructor uses it as its loop bound.
            parcel.writeInt(carousels.size)
            carousels.forEach { it.writeToParcel(parcel, flags) }
        }
        if (config == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            config.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because none of these classes carries file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipCenterInfo> {
        override fun createFromParcel(parcel: Parcel): VipCenterInfo {
            return VipCenterInfo(parcel)
        }

        override fun newArray(size: Int): Array<VipCenterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
