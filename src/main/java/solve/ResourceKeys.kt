@file:JvmName("ResourceKeys")

package solve

/** ResourceKey's constructor with Kotlin's default and named arguments (its defaultsMask form). */
fun ResourceKey(id: String, resId: Int, backgroundResId: Int, height: Int = 1, second: ResourceKey? = null) =
    ResourceKey(id, resId, backgroundResId, height, second, 0)
