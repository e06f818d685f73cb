/*
 * Pairs one drawable resource id with title and description string resource ids, the annotations
 * letting lint check each id's type.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WalkthroughModel(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int
)
