/*
 * Lists three display states as enum constants in this fixed order.
 */
package com.lorrera.entity

enum class ShowType {
    dissmiss,
    showMergin,
    showSigle

}
