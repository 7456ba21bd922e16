// The first commit's name for the jspeedtest SpeedTestSocket type
package q3

import fr.bmartel.speedtest.SpeedTestSocket

typealias c_2 = SpeedTestSocket
