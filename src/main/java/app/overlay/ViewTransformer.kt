package app.overlay

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import app.cache.Cache
import app.callback.Callback
import app.defaults.EmptyCollections
import app.defaults.EmptyDefaults
import app.dependency.Dependency
import app.listener.Listener
import app.task.TaskRunner
import app.viewport.MutablePoint
import app.viewport.ViewState

// The slots are untyped because each constructor fills them with different kinds of objects.
class ViewTransformer {
    @JvmField
    var inverseMatrix: Any? = null
    @JvmField
    var postMatrix: Any? = null
    @JvmField
    var pointBuffer: Any? = null
    @JvmField
    val pointMatrix: Any
    @JvmField
    var pointArray: Any? = null
    @JvmField
    var auxiliary: Any? = null
    @JvmField
    var state: Any? = null

    constructor(viewState: ViewState) {
        pointMatrix = Matrix()
        postMatrix = Matrix()
        pointBuffer = FloatArray(1)
        inverseMatrix = Matrix()
        pointArray = FloatArray(2)
        auxiliary = Matrix()
        Matrix()
        this.state = viewState
    }

    constructor(context: Context) {
        val params = WindowManager.LayoutParams()
        pointBuffer = params
        inverseMatrix = Rect()
        pointArray = IntArray(2)
        auxiliary = IntArray(2)

        this.pointMatrix = context
        val view = LayoutInflater.from(context).inflate(R.layout.item_programme, null)
        this.postMatrix = view
        this.state = view.findViewById<TextView>(R.id.live_sport_button)

        params.setTitle(ViewTransformer::class.java.simpleName)
        params.packageName = context.packageName
        params.type = 1002
        params.width = -2
        params.height = -2
        params.format = -3
        params.windowAnimations = R.style.Animation_Overlay
        params.flags = 24
    }

    constructor(
        viewState: Dependency,
        matrix2: Dependency,
        matrix3: Dependency,
        array1: Dependency,
        array2: Listener,
        matrix4: Listener
    ) {
        auxiliary = Cache.create(150, Callback(19, this))
        this.pointMatrix = viewState
        this.postMatrix = matrix2
        this.state = matrix3
        this.pointBuffer = array1
        this.inverseMatrix = array2
        this.pointArray = matrix4
    }

    constructor(point: TaskRunner) {
        this.pointMatrix = point
        this.pointArray = EmptyDefaults.DEFAULT
        this.auxiliary = EmptyCollections.DEFAULT
    }

    fun mapPoint(x: Float, y: Float, pointBuffer: MutablePoint) {
        val pointArray = pointArray as FloatArray
        pointArray[0] = x
        pointArray[1] = y
        invertPoints(pointArray)
        pointBuffer.x = pointArray[0]
        pointBuffer.y = pointArray[1]
    }

    fun transformPath(path: Path) {
        path.transform(pointMatrix as Matrix)
        path.transform((state as ViewState).matrix)
        path.transform(postMatrix as Matrix)
    }

    fun invertPoints(points: FloatArray) {
        val matrix = inverseMatrix as Matrix
        matrix.reset()

        (postMatrix as Matrix).invert(matrix)
        matrix.mapPoints(points)

        (state as ViewState).matrix.invert(matrix)
        matrix.mapPoints(points)

        (pointMatrix as Matrix).invert(matrix)
        matrix.mapPoints(points)
    }

    fun mapPoints2(points: FloatArray) {
        (pointMatrix as Matrix).mapPoints(points)
        (state as ViewState).matrix.mapPoints(points)
        (postMatrix as Matrix).mapPoints(points)
    }

    fun resetTranslation() {
        val state = state as ViewState
        val postMatrix = postMatrix as Matrix

        postMatrix.reset()
        val rect = state.rect
        postMatrix.postTranslate(rect.left, state.height - (state.height - rect.bottom))
    }

    fun computeFitMatrix(x: Float, sourceWidth: Float, sourceHeight: Float, y: Float) {
        val cx = this.pointMatrix as Matrix
        val state = this.state as ViewState

        val scaleX = state.rect.width() / sourceWidth
        val scaleY = state.rect.height() / sourceHeight

        val scaleXActual = if (scaleX.isInfinite()) 0.0f else scaleX
        val scaleYActual = if (scaleY.isInfinite()) 0.0f else scaleY

        cx.reset()
        cx.postTranslate(-x, -y)
        cx.postScale(scaleXActual, -scaleYActual)
    }
}
