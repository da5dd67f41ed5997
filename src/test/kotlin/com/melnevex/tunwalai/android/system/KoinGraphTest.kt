package com.melnevex.tunwalai.android.system

import androidx.lifecycle.SavedStateHandle
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.PromotionSuggestionListViewModel
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.start.StartHarness
import java.io.File
import kotlin.reflect.KClass
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.parameter.ParametersHolder
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes
import org.objectweb.asm.Type
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * After the app's start (TunwalaiApp starts Koin with di/moduleList), every definition of the
 * graph resolves, as Koin's checkModules would check it: each one is built, with sample values
 * for the parameters a definition takes, and a lookup of a type that no module declares fails
 * the test with the type and the definition that needs it.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(KoinInternalApi::class)
class KoinGraphTest {

    @Test
    fun everyDefinitionOfTheAppsModulesResolves() {
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        val missing = sortedMapOf<String, MutableSet<String>>()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == root.scopeQualifier }
        for (definition in definitions) {
            // A definition that takes an enum (a qualifier such as named(reviewType)) is built once per constant.
            var choice = 0
            do {
                val parameters = SampleParameters(choice)
                try {
                    root.get<Any?>(definition.primaryType, definition.qualifier) { parameters }
                } catch (e: Throwable) {
                    val cause = generateSequence(e) { it.cause }.firstOrNull { it is NoDefinitionFoundException || it is NoBeanDefFoundException }
                    if (cause != null && notPassed[definition.primaryType] !in parameters.given) missing.getOrPut(cause.message!!.substringBefore(". Check your")) { sortedSetOf() } += definition.primaryType.java.simpleName
                    else println("KoinGraphTest: $definition could not be built: ${generateSequence(e) { it.cause }.last()}")
                }
            } while (++choice < parameters.enumSize)
        }
        assertTrue("${definitions.size} definitions, missing:\n" + missing.entries.joinToString("\n") { (type, users) -> "$type, for ${users.joinToString()}" }, missing.isEmpty())
    }

    /**
     * Every type the app's classes look up through Koin (by viewModel<T>(), inject<T>(), get<T>(),
     * KoinJavaComponent.get(T.class)) has a definition; values the screens pass as parameters
     * (strings, numbers, enums, the SavedStateHandle) are not looked up in the graph.
     */
    @Test
    fun everyTypeTheAppLooksUpIsDeclared() {
        val declared = GlobalContext.get().instanceRegistry.instances.values
            .flatMap { listOf(it.beanDefinition.primaryType) + it.beanDefinition.secondaryTypes }
            .map { it.java.name }.toSet()
        val missing = sortedMapOf<String, MutableSet<String>>()
        val lookedUp = mutableSetOf<String>()
        val app = TunwalaiApp::class.java.name.replace('.', '/') + ".class"
        val classes = File(javaClass.classLoader!!.getResource(app)!!.toURI().path.removeSuffix(app)) // the app's class folder
        // Koin's own classes and the module files (whose definitions the test above builds) left out
        val lookers = classes.walk().filter {
            it.extension == "class" && !it.path.contains("/org/koin/") && !it.path.contains("/module/") && !it.name.contains("Module")
        }
        for (file in lookers) {
            ClassReader(file.readBytes()).accept(object : ClassVisitor(Opcodes.ASM9) {
                var owner = ""
                override fun visit(v: Int, a: Int, name: String, sig: String?, sup: String?, ifs: Array<out String>?) {
                    owner = name.substringAfterLast('/').substringBefore('$')
                }

                override fun visitMethod(a: Int, n: String?, d: String?, s: String?, e: Array<out String>?) =
                    object : MethodVisitor(Opcodes.ASM9) {
                        var lastType: String? = null
                        override fun visitLdcInsn(value: Any?) {
                            if (value is Type && value.sort == Type.OBJECT) lastType = value.className
                        }

                        override fun visitMethodInsn(op: Int, callee: String, name: String, desc: String, itf: Boolean) {
                            if (!callee.startsWith("org/koin/") || callee.startsWith("org/koin/core/parameter/") || name !in lookups) return
                            val type = lastType ?: return
                            lastType = null
                            lookedUp += type
                            if (type !in declared && isLookedUp(type)) missing.getOrPut(type) { sortedSetOf() } += owner
                        }
                    }
            }, ClassReader.SKIP_DEBUG or ClassReader.SKIP_FRAMES)
        }
        assertTrue("the scan finds the screens' lookups", ReviewViewModel::class.java.name in lookedUp)
        assertTrue("looked up, never declared:\n" + missing.entries.joinToString("\n") { (type, users) -> "$type, in ${users.joinToString()}" }, missing.isEmpty())
    }

    private val lookups = setOf(
        "get", "getOrNull", "inject", "injectOrNull", "resolveViewModel", "getViewModel", "koinViewModel",
        "getActivityViewModel", "getSharedViewModel",
    )

    private fun isLookedUp(type: String): Boolean {
        if (type.startsWith("java.") || type.startsWith("kotlin.") || type.startsWith("org.koin.") || type == SavedStateHandle::class.java.name) return false
        return runCatching { !Class.forName(type, false, javaClass.classLoader).isEnum }.getOrDefault(true)
    }

    /**
     * Enum values the screens never pass to a definition: promotion suggestions are listed for
     * novels, ebooks and comics (the three qualified PromotionSuggestionListRepository bindings).
     */
    private val notPassed: Map<KClass<*>, Any> = mapOf(PromotionSuggestionListViewModel::class to StoryType.VIDEO)

    /**
     * A value for each parameter a definition takes, as the screens pass them with parametersOf:
     * taken by position ({ (id: String) -> ... }, get(0)) or by type (viewModelOf, get()); an enum gives
     * its constant [choice].
     */
    private class SampleParameters(private val choice: Int) :
        ParametersHolder(MutableList(8) { null }, null) { // read by index (get(0)): each absent
        var enumSize = 0
        val given = mutableSetOf<Any>()

        override fun <T> elementAt(i: Int, clazz: KClass<*>): T = sample(clazz)
            ?: runCatching { clazz.java.getDeclaredConstructor().newInstance() }.getOrNull() as T

        @Suppress("UNCHECKED_CAST")
        override fun <T> getOrNull(clazz: KClass<*>): T? = sample(clazz)

        @Suppress("UNCHECKED_CAST")
        private fun <T> sample(clazz: KClass<*>): T? = when (clazz) {
            String::class -> "1"
            Int::class -> 1
            Long::class -> 1L
            Boolean::class -> false
            SavedStateHandle::class -> SavedStateHandle() // given by Koin to every viewModel it builds
            else -> clazz.java.enumConstants?.let { constants ->
                enumSize = maxOf(enumSize, constants.size)
                constants[choice % constants.size].also { given += it }
            }
        } as T?
    }

    companion object {
        private lateinit var server: ApiStandInServer

        /** What the definitions built here ask the API at once goes to the stand-in. */
        @JvmStatic
        @BeforeClass
        fun start() {
            server = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartHarness.stopApiStandIn(server)
    }
}
