/*
 * String helpers for checking and masking mobile numbers and for wrapping text in a minimal HTML
 * page.
 */
package com.telvilia.framework.utils.string

/**
 * 使用正则表达式验证手机号码
 */
fun String.isMobileNumber(): Boolean = Regex("^1[0-9]{10}$").matches(this)

/**
 * 转隐藏手机号码
 */
fun String.toHideMobileNumber(): String {
    var number = this
    if (this.isMobileNumber()) {
        // Only 11-digit input reaches here, so the match covers the whole number: "13812345678"
        // becomes "138****5678".
        number = Regex("(\\d{3})\\d{4}(\\d{4})").replace(number, "$1****$2")
    }
    return number
}

/**
 * 将文本合并为完美的 html 内容。
 *
 * @param title 内容标题
 * @param padding 内容边距
 * @return 返回完美的 html 内容
 */
fun String.toCompletedHtml(
    title: String? = null,
    padding: Int = 0
): String {
    // The receiver goes in unescaped, so its markup renders; a null title yields an empty title
    // element.
    val html = """
    <!DOCTYPE html>
    <html>
    <head>
        <meta charset="utf-8" />
        <meta name="viewport" content="width=device-width,initial-scale=1.0">
        <title>${title ?: ""}</title>
        <style>
            body {
                 padding:${padding}px; 
                 margin: 0;
                 width: 100%;  
                 height: auto;  
                 word-wrap:break-word;  
                 word-break:break-all; 
                 overflow-x:hidden;
                 overflow-y:scroll
            }
            img { max-width: 100% }
        </style>
    </head>
    <body>
        <div>$this</div>
    </body>
    </html>
    """
    // trimIndent drops the first and last blank lines and the shared leading indent.
    return html.trimIndent()
}
