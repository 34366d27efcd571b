/*
 * Names a side type and a target, lowercasing the target with Locale.ENGLISH so that "Title" is
 * stored as "title" whatever the device locale.
 */
package rendering

import io.bidmachine.rendering.model.SideType
import java.util.Locale

class TargetSideParams(val targetSideType: SideType, targetName: String) {

    val target = targetName.lowercase(Locale.ENGLISH)
}
