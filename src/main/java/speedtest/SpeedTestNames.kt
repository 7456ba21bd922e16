// The first commit's names for jspeedtest members (SpeedTestReport and its transfer rate)
package speedtest

import fr.bmartel.speedtest.SpeedTestReport
import java.math.BigDecimal

typealias SpeedSample = SpeedTestReport
val SpeedTestReport.speedBps: BigDecimal get() = transferRateBit
