package com.valmevik.dym.data.enums

/**
 * 角色类型
 *
 * @property value String 值
 * @property type Int 类型
 * @property netValue Int 网络类型
 * @constructor
 */
enum class RoleMoodType(val value: String,val type:Int,val netValue:Int) {
    /**
     * 正常
     */
    Normal("normal",0,1),

    /**
     * 难过
     */
    Sad("cry",1,2),

    /**
     * 开心
     */
    Happy("happy",2,3);

    /**
     * type runs 0..2 and netValue runs 1..3, so the same number names different moods: 1 is Sad as
     * a type but Normal as a netValue.
     */
    companion object{
        /**
         * 通过类型获取值
         *
         * @param type Int?
         * @return String
         */
        fun getValueByType(type:Int?): String{
            // A null or unmatched type returns "normal", never null.
            return RoleMoodType.values().firstOrNull { type != null && it.type == type}?.value ?: Normal.value
        }

        /**
         * 通过NetValue获取角色类型
         */
        fun getRoleMoodTypeByNetValue(netValue:Int?):RoleMoodType{
            // A null or unknown netValue falls back to Normal.
            return RoleMoodType.values().firstOrNull { netValue != null && it.netValue == netValue} ?: Normal
        }

        /**
         * 获取角色类型
         *
         * @param type Int?
         * @return RoleMoodType
         */
        fun getRoleMoodType(type:Int?): RoleMoodType {
            return RoleMoodType.values().firstOrNull { type != null && it.type == type} ?: Normal
        }

        /**
         * 获取角色类型
         *
         * @param value String?
         * @return RoleMoodType
         */
        fun getRoleMoodType(value:String?): RoleMoodType {
            // The value is lowercased first, so "CRY" matches Sad. A null value matches nothing
            // and gives Normal.
            val locale = value?.lowercase()
            return RoleMoodType.values().firstOrNull { it.value == locale} ?: Normal
        }
    }


}
