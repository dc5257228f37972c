// Runs in the build (gmavenplus, generate-sources). Maven names an AAR's dependencies as jars, so
// the pom lists every AAR with its type; here each one is unpacked once under target/aars, its
// classes.jar takes the AAR's place on the class path, and its res folder goes to aapt. aapt then
// makes R for the app, for each AAR's package and for the packages named in r.packages (one set
// of ids for all), and the resource apk that Robolectric loads (test_config.properties).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

// Some AARs on Maven Central still name the old support library: their references are moved to
// the AndroidX classes that the app carries, class by class (what a jetifier does).
def SUPPORT = [
    'android/support/annotation/'                  : 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout'    : 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat'      : 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrolling'       : 'androidx/core/view/NestedScrolling',
    'android/support/v4/view/ScrollingView'         : 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat'            : 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager'             : 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView'    : 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView'        : 'androidx/recyclerview/widget/RecyclerView',
    'android/support/media/ExifInterface'           : 'androidx/exifinterface/media/ExifInterface',
]
def remapper = new Remapper() {
    @Override
    String map(String name) {
        def hit = SUPPORT.find { name.startsWith(it.key) }
        return hit ? hit.value + name.substring(hit.key.length()) : name
    }
}
def jetify = { File jar, File out ->
    def zip = new ZipFile(jar)
    out.withOutputStream { os ->
        def zos = new ZipOutputStream(os)
        zip.entries().each { e ->
            def bytes = zip.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def writer = new ClassWriter(0)
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0)
                bytes = writer.toByteArray()
            }
            zos.putNextEntry(new ZipEntry(e.name))
            zos.write(bytes)
            zos.closeEntry()
        }
        zos.close()
    }
    zip.close()
}

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def resDirs = []
def packages = new LinkedHashSet<String>()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}.${a.artifactId}-${a.baseVersion}")
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (!manifest.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        // aapt (v1) reads neither <id name=".."/> nor a format on an android: attribute in a
        // declare-styleable, both of which aapt2 accepts: written in the form aapt reads.
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachDirMatch(~/values.*/) { values ->
            values.eachFileMatch(~/.*\.xml/) { f ->
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            }
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (!a.groupId.startsWith('androidx.')) {
        def jetified = new File(dir, 'classes-androidx.jar')
        if (!jetified.exists()) jetify(classes, jetified)
        classes = jetified
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    if (a.scope == 'test') return
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def m = manifest.text =~ /package="([^"]+)"/
    if (m.find()) packages << m.group(1)
}
// apklibs (libraries shipped as source and res, as the old Android Maven plugin made them): each is
// unpacked once under target/apklibs, its source becomes a compile source root and its res goes to
// aapt, which makes R for its package.
project.artifacts.findAll { it.type == 'apklib' }.each { a ->
    def dir = new File(new File(target, 'apklibs'), "${a.groupId}.${a.artifactId}-${a.baseVersion}")
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (!manifest.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
    }
    def src = new File(dir, 'src')
    if (src.isDirectory()) project.addCompileSourceRoot(src.path)
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def m = manifest.text =~ /package="([^"]+)"/
    if (m.find()) packages << m.group(1)
}
extraPackages.split(':').findAll { it }.each { packages << it }

def base = project.basedir
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
def apk = new File(target, 'resources.apk')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', frameworkRes, '-J', rDir.path, '-F', apk.path,
           '--custom-package', 'com.branoro.connect', '--extra-packages', packages.join(':')]
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def proc = new ProcessBuilder(cmd as String[]).redirectErrorStream(true).start()
def text = proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n" + text)
}
project.addCompileSourceRoot(rDir.path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=com.branoro.connect
"""
