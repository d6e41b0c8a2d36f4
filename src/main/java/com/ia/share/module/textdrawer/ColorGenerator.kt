/*
 * Supplies drawing colors either from the fixed list each generator is built with, picked at
 * random or by hashing a key, or from a companion list of color resource ids shared by every
 * instance. The companion builds two ready generators when first used, and getRandomLocalColor
 * refills the shared list before picking from it.
 */
package com.ia.share.module.textdrawer

import com.ia.share.module.R

import java.util.ArrayList
import java.util.Arrays
import java.util.Random

class ColorGenerator private constructor(private val mColors: List<Int>) {

    private val mRandom = Random(System.currentTimeMillis())

    /**
     * Throws if the generator was built with an empty list, since nextInt needs a positive bound.
     */
    val randomColor: Int
        get() = mColors[mRandom.nextInt(mColors.size)]

    val readOnlyColor: Int
        get() {
            return R.color.read_only_color
        }

    fun getRandomLocalColor(profileThemeColor: Int): Int {
        setColors()
        // The threshold is drawn from 0 to 8, so any profileThemeColor of 9 or more gives a random
        // index; for example, 3 against a draw of 5 returns colorList[3].
        return colorList!![if (profileThemeColor >= mRandom.nextInt(colorList!!.size)) mRandom.nextInt(
            colorList!!.size
        ) else profileThemeColor]
    }

    /**
     * Refills the shared companion list on every call, so it always holds the same nine ids once
     * each.
     */
    fun setColors() {
        colorList!!.clear()
        colorList!!.add(R.color.md_red_900)
        colorList!!.add(R.color.md_blue_700)
        colorList!!.add(R.color.md_teal_700)
        colorList!!.add(R.color.md_amber_900)
        colorList!!.add(R.color.md_deep_orange_A700)
        colorList!!.add(R.color.md_brown_700)
        colorList!!.add(R.color.md_lime_700)
        colorList!!.add(R.color.md_lime_A700)
        colorList!!.add(R.color.md_yellow_600)
    }

    fun getColor(key: Any): Int {
        // The same key always maps to the same color; a hash of 20 over nine colors gives index 2.
        return mColors[Math.abs(key.hashCode()) % mColors.size]
    }

    companion object {
        var DEFAULT: ColorGenerator
        var MATERIAL: ColorGenerator
        /**
         * Shared by all instances and rewritten by setColors.
         */
        var colorList: MutableList<Int> = ArrayList()

        fun create(colorList: List<Int>): ColorGenerator {
            return ColorGenerator(colorList)
        }

        init {
            DEFAULT =
                create(
                    Arrays.asList(
                        -0xe9c9c,
                        -0xa7aa7,
                        -0x65bc2,
                        -0x1b39d2,
                        -0x98408c,
                        -0xa65d42,
                        -0xdf6c33,
                        -0x529d59,
                        -0x7fa87f
                    )
                )

            MATERIAL =
                create(
                    Arrays.asList(
                        -0x1a8c8d,
                        -0xf9d6e,
                        -0x459738,
                        -0x6a8a33,
                        -0x867935,
                        -0x9b4a0a,
                        -0xb03c09,
                        -0xb22f1f,
                        -0xb24954,
                        -0x7e387c,
                        -0x512a7f,
                        -0x759b,
                        -0x2b1ea9,
                        -0x2ab1,
                        -0x48b3,
                        -0x5e7781,
                        -0x6f5b52
                    )
                )
        }
    }
}
