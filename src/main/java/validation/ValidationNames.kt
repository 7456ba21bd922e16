// The first commit's names for androidx.room.RoomOpenDelegate.ValidationResult.
package validation

import androidx.room.RoomOpenDelegate

typealias ValidationResult = RoomOpenDelegate.ValidationResult
fun ValidationResult(expectedFoundMsg: String?, isValid: Boolean): ValidationResult = RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
