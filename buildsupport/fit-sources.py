#!/usr/bin/env python3
"""Developer tool: finds which files of src/main/java compile now, and writes buildsupport/sources.txt.

Run `mvn -B generate-sources` first (it unzips the AARs into target/classes and makes R). Then
  python3 buildsupport/fit-sources.py [--all] [--shrink] [--errors FILE]
compiles the candidates (default: every file of src/main/java but those named in
buildsupport/left-out.txt; the stubs/ folder is always in) with kotlinc and javac straight, drops each file
that has an error, and repeats until the rest compiles. The dropped files and their first error go to
--errors (default target/fit-errors.txt), so the README's left-out list can be made from it.
"""
import glob, os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
W = os.path.join(T, 'fit')
SRC = os.path.join(BASE, 'src/main/java')
STUBS = os.path.join(BASE, 'stubs')
args = sys.argv[1:]
errfile = args[args.index('--errors') + 1] if '--errors' in args else os.path.join(T, 'fit-errors.txt')
m2 = os.path.expanduser('~/.m2/repository')


def sh(cmd, **kw):
    kw.setdefault('cwd', BASE)
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def classpath():
    cpf = os.path.join(W, 'cp.txt')
    if not os.path.exists(cpf):
        sh(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf,
            '-Dmdep.includeScope=compile'], cwd=BASE)
    jars = [j for j in open(cpf).read().strip().split(':') if j.endswith('.jar')]
    return [os.path.join(T, 'classes')] + jars


def kotlinc_cp():
    kcf = os.path.join(W, 'kc.txt')
    if not os.path.exists(kcf):
        os.makedirs(os.path.join(W, 'kc'), exist_ok=True)
        open(os.path.join(W, 'kc/pom.xml'), 'w').write(
            '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
            '<artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin'
            '</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>2.2.21</version></dependency>'
            '</dependencies></project>')
        sh(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + kcf], cwd=os.path.join(W, 'kc'))
    return open(kcf).read().strip()


def rel(p):
    return os.path.relpath(p, SRC)


os.makedirs(W, exist_ok=True)
cp = classpath()
# R and protobuf classes once, as classes (their constants are read the same way from class files)
rdir = os.path.join(W, 'r')
if not os.path.isdir(rdir) or os.path.getmtime(rdir) < os.path.getmtime(os.path.join(T, 'generated-sources/r')):
    sh(['rm', '-rf', rdir]); os.makedirs(rdir)
    rj = glob.glob(os.path.join(T, 'generated-sources/r/**/*.java'), recursive=True)
    rj += glob.glob(os.path.join(T, 'generated-sources/protobuf/java/**/*.java'), recursive=True)
    r = sh(['javac', '-nowarn', '-d', rdir, '-cp', ':'.join(cp)] + rj)
    if r.returncode:
        sys.exit('R did not compile:\n' + r.stderr[-3000:])
cp = [rdir] + cp

left = set()
lo = os.path.join(BASE, 'buildsupport/left-out.txt')
if os.path.exists(lo) and '--all' not in args:
    left = {l.split('\t')[0].strip() for l in open(lo) if l.strip() and not l.startswith('#')}
cands = sorted(rel(p) for p in glob.glob(SRC + '/**/*', recursive=True)
               if p.endswith(('.kt', '.java')) and rel(p) not in left)
if '--shrink' in args:  # only drop files from the current list (after edits), don't look for new ones
    cur = set(open(os.path.join(BASE, 'buildsupport/sources.txt')).read().replace('$$', '$').split())
    cands = [c for c in cands if c in cur]
skip = args[args.index('--skip-stubs') + 1] if '--skip-stubs' in args else None  # unfinished stand-ins
stubs = sorted(p for p in glob.glob(STUBS + '/**/*', recursive=True)
               if p.endswith(('.kt', '.java')) and not (skip and skip in p))
dropped = {}
kc = kotlinc_cp()
pat_k = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+):(\d+):? (error: )?(.*)$')
pat_j = re.compile(r'^(/[^:]+\.java):(\d+): error: (.*)$')
rnd = 0
while True:
    rnd += 1
    files = [os.path.join(SRC, c) for c in cands if c not in dropped]
    kts = [f for f in files + stubs if f.endswith('.kt')]
    javas = [f for f in files + stubs if f.endswith('.java')]
    kout = os.path.join(W, 'kout'); jout = os.path.join(W, 'jout')
    sh(['rm', '-rf', kout, jout]); os.makedirs(kout); os.makedirs(jout)
    bad = {}
    if kts:
        r = sh(['java', '-Xmx6g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                '-jvm-target', '17', '-Xnullability-annotations=@android.annotation:warn', '-nowarn',
                '-cp', ':'.join(cp), '-d', kout] + kts + javas)
        for line in (r.stdout + r.stderr).splitlines():
            m = pat_k.match(line.strip())
            if m and (m.group(4) or line.startswith('e:')):
                bad.setdefault(os.path.join(BASE, m.group(1)), line.strip())
        if r.returncode and not bad:
            sys.exit('kotlinc failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
    if not bad and javas:
        r = sh(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8', '-d', jout,
                '-cp', ':'.join([kout] + cp)] + javas)
        for line in r.stderr.splitlines():
            m = pat_j.match(line)
            if m:
                bad.setdefault(m.group(1), line)
        if r.returncode and not bad:
            sys.exit('javac failed without file errors:\n' + r.stderr[-3000:])
    stub_bad = [f for f in bad if f.startswith(STUBS)]
    if stub_bad:
        sys.exit('stubs/ does not compile:\n' + '\n'.join(bad[f] for f in stub_bad[:40]))
    print(f'round {rnd}: {len(files)} files, {len(bad)} with errors', flush=True)
    if not bad:
        break
    for f, e in bad.items():
        dropped[rel(f)] = e

keep = [c for c in cands if c not in dropped]
# Ant reads the list with property expansion, where $$ stands for one $
open(os.path.join(BASE, 'buildsupport/sources.txt'), 'w').write('\n'.join(keep).replace('$', '$$') + '\n')
with open(errfile, 'w') as fh:
    for c in sorted(dropped):
        fh.write(f'{c}\t{dropped[c]}\n')
print(f'{len(keep)} files compile; {len(dropped)} left out ({errfile})')
