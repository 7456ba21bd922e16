// The first commit's names for the outlined logging helper (android.util.Log through util.LogHelper)
package A

typealias LogHelper = util.LogHelper
