// The first commit's name for the androidx.appcompat AppCompatActivity type
package base

import androidx.appcompat.app.AppCompatActivity

typealias BaseActivity = AppCompatActivity
