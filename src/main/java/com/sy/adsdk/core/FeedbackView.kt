/*
 * Builds an ad feedback panel: a vertical list of quick reasons, a header row and, after the first
 * measure pass, a grid of further reasons plus a free-text box with a submit button. Tapping any
 * reason or submitting text goes through submitFeedback, which sends a sdk_ad_feedback event,
 * shows a thank-you toast, then runs onReportedCallback and onDismissCallback in that order. The
 * grid and input row are added in a posted runnable because their sizes depend on measuredWidth,
 * so inputText and submitLayout stay null until it runs.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.R

class FeedbackView(context: Context) : LinearLayout(context, null, 0) {
    /**
     * Holds the submit button column; it is assigned in buildLayout and shown or hidden by the
     * EditText's watcher, so it is null before the posted layout runs.
     */
    private var submitLayout: LinearLayout? = null
    /**
     * Free-text input, assigned in buildLayout; the submit button reads its text from here.
     */
    private var inputText: EditText? = null

    // 反馈成功后的关闭回调
    var onDismissCallback: (() -> Unit)? = null

    // 反馈上报后的回调，在关闭回调之前执行
    var onReportedCallback: (() -> Unit)? = null
    /**
     * Laid out three per row by buildLayout, so these five entries give one row of three and one
     * row of two.
     */
    private val reasons = listOf("低俗色情", "诱导点击", "违规违法", "疑似抄袭", "虚假欺诈")
    /**
     * The source fields and extraParams are copied into every feedback event; extras, when
     * present, are added after the content key.
     */
    private var sourceType: String? = null
    private var sourceTag: String? = null
    private var sourceId: String? = null
    private var extraParams: Map<String, Any>? = null

    /**
     * The fields are copied to locals first because, inside apply, the bare names would resolve to
     * the event's own properties, and the assignments would then copy those properties onto
     * themselves. Any exception while building or sending the event is swallowed, so the toast and
     * both callbacks still run.
     */
    fun submitFeedback(content: String) {
        val sourceType = sourceType
        val sourceTag = sourceTag
        val sourceId = sourceId
        val extras = extraParams
        try {
            AnalyticsEvent().apply {
                put("content", content)
                this.sourceType = sourceType
                this.sourceTag = sourceTag
                this.sourceId = sourceId
                extras?.forEach { (k, v) -> put(k, v) }
            }.also {
                EventReporter.get().sendEvent("sdk_ad_feedback", it)
            }
        } catch (ignored: Throwable) {
        }
        ToastUtils.show(context, "感谢反馈，将为你提供更优质的内容！")
        // The reported callback runs before the dismiss callback; either may be null and is then
        // skipped.
        onReportedCallback?.invoke()
        onDismissCallback?.invoke()
    }

    /**
     * Builds the fixed part at construction: each quick reason becomes a 40dp clickable row
     * followed by a thin divider, then a non-clickable header row is added. The part that depends
     * on measured width is deferred to a post.
     */
    init {
        val visibleReasons = listOf("内容无法正常展示(卡顿、黑白屏)", "不感兴趣", "无法关闭广告", "点击异常、频繁跳转")
        orientation = VERTICAL
        val cornerRadius = 10.dp()
        setBackground(GradientDrawable().apply {
            setColor(Color.WHITE)
            setCornerRadius(cornerRadius.toFloat())
        })
        // There is no top padding, so the first reason row starts at the rounded top edge; the
        // sides and bottom get 16dp.
        setPadding(16.dp(), 0, 16.dp(), 16.dp())
        val height = 40.dp()
        visibleReasons.forEach { reason ->
            TextView(context).apply {
                text = reason
                setTextColor(context.resources.getColor(R.color.syad_color_black))
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                    try {
                        // The row's own label is sent as the feedback content; errors from the
                        // toast or callbacks are swallowed here too.
                        submitFeedback(text.toString())
                    } catch (ignored: Throwable) {
                    }
                }
            }.also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, height)) }
            val line = View(context).apply {
                setBackground(ColorDrawable(context.resources.getColor(R.color.syad_color_gray_light)))
            }
            // 0.5dp 高的分割线
            val lineHeight = (Resources.getSystem().displayMetrics.density * 0.5f + 0.5).toFloat().toInt()
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, lineHeight))
        }
        TextView(context).apply {
            text = "反馈广告质量"
            setTextColor(context.resources.getColor(R.color.syad_color_black))
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL
        }.also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 40.dp())) }
        // Deferred until after layout because buildLayout divides measuredWidth, which is still 0
        // during init; calling it directly would give negative button widths.
        post {
            buildLayout(context)
        }
    }

    private fun buildLayout(context: Context) {
        AdLog.log("", "layoutWidth=${this.measuredWidth}")
        val padding = 10.dp()
        // Subtracts the 16dp side paddings (32dp) and two 10dp gaps, then splits the rest by
        // three. For example, width 1080px at density 3 gives (1080 - 96 - 60) / 3 = 308px per
        // button.
        val btnWidth = (this.measuredWidth - 32.dp() - padding * 2) / 3
        val btnHeight = 30.dp()
        var linearLayout: LinearLayout? = null
        reasons.forEachIndexed { index, reason ->
            if (index % 3 == 0) {
                linearLayout =
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                    }.also {
                        addView(
                            it,
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        )
                    }
            }
            TextView(context).apply {
                this.text = reason
                setTextColor(context.resources.getColor(R.color.syad_color_black))
                textSize = 14f
                val cornerRadius = 5.dp().toFloat()
                setBackground(GradientDrawable().apply {
                    setColor(context.resources.getColor(R.color.syad_color_gray_light))
                    setCornerRadius(cornerRadius)
                })
                id = View.generateViewId()
                gravity = Gravity.CENTER
                setOnClickListener {
                    try {
                        submitFeedback(text.toString())
                    } catch (ignored: Throwable) {
                    }
                }
            }.also {
                val params = LinearLayout.LayoutParams(
                    btnWidth,
                    btnHeight
                )
                // The first column has no left gap; the others are spaced by padding.
                params.leftMargin = if (index % 3 == 0) 0 else padding
                // The margin is the row index times padding: row 0 gets 0 and row 1 gets 10dp,
                // which spaces the second row below the first.
                params.topMargin = padding * (index / 3)
                // Not null here, because index 0 always creates a row before any button is added.
                linearLayout?.addView(it, params)
            }
        }

        // Bottom row: the EditText takes all width left over by weight 1, and the 55dp submit
        // column sits to its right.
        LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.BOTTOM
        }.also {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = 15.dp()
            }.let { params ->
                addView(it, params)
            }
        }.also { layout ->
            inputText = EditText(context).apply {
                hint = "详细的描述有助于我们快速定位问题"
                gravity = Gravity.CENTER_VERTICAL
                setHintTextColor(context.resources.getColor(R.color.syad_color_gray_light))
                setTextColor(context.resources.getColor(R.color.syad_color_black))
                textSize = 14f
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                val bgColor = Color.WHITE
                val borderWidth = 1.dp()
                val borderColor = context.resources.getColor(R.color.syad_color_gray)
                val radius = 10.dp().toFloat()
                background = GradientDrawable().apply {
                    setColor(bgColor)
                    setStroke(borderWidth, borderColor)
                    cornerRadius = radius
                }
                setPadding(12.dp(), 0, 12.dp(), 0)
                setSingleLine(false)
                // Grows to at most three lines and is at least 38dp tall.
                maxLines = 3
                minHeight = 38.dp()
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The submit button appears only while there is text; clearing the box
                        // hides it again.
                        submitLayout?.visibility =
                            if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                    }
                })
            }.also { editText ->
                LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }.let {
                    layout.addView(editText, it)
                }
            }

            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.BOTTOM
                // Starts hidden because the input starts empty; bottom gravity keeps the button
                // level with the input's last line as the input grows.
                visibility = View.GONE
            }.also {
                submitLayout = it
            }.also {
                LayoutParams(55.dp(), LayoutParams.MATCH_PARENT).let { params ->
                    layout.addView(it, params)
                }
            }.also { layout1 ->
                TextView(context).apply {
                    val bgColor = context.resources.getColor(R.color.syad_color_blue)
                    val radius = 5.dp().toFloat()
                    background = GradientDrawable().apply {
                        setColor(bgColor)
                        setCornerRadius(radius)
                    }
                    text = "反馈"
                    textSize = 14f
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    setOnClickListener {
                        // Checks for empty text before submitting and shows a prompt toast
                        // instead; return@let leaves only the let block.
                        inputText?.let { editText ->
                            if (TextUtils.isEmpty(editText.editableText.toString())) {
                                ToastUtils.show(context, "请输入要反馈的问题！")
                                return@let
                            }
                            submitFeedback(editText.editableText.toString())
                        }
                    }
                }.also {
                    LayoutParams(
                        LayoutParams.MATCH_PARENT, 28.dp()
                    ).apply {
                        leftMargin = 10.dp()
                        bottomMargin = 5.dp()
                    }.let { params ->
                        layout1.addView(it, params)
                    }
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only delegates to the parent layout and adds no behaviour of its own.
        super.onLayout(changed, left, top, right, bottom)
    }
}
