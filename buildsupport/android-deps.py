#!/usr/bin/env python3
"""Pin the whole dependency closure of some Android libraries (AARs and jars) from Maven Central.

Maven cannot resolve most AAR graphs as they are: Gradle-written POMs name AAR-only modules without
<type>aar</type> (Maven then looks for a .jar that does not exist), pin ranges like [2.9.4,2.9.4] that
conflict, and carry Gradle constraints in <dependencyManagement>. This walks the POMs itself with
Gradle's rule (the highest requested version wins, constraints raise versions already in the graph)
and prints one <dependency> per module, each with a *:* exclusion, to paste into pom.xml.

usage: android-deps.py [--repo DIR] [--force g:a:v]... [--exclude g:a]... [--list] g:a:v...
  --force    use this version whatever is asked (e.g. kotlin-stdlib at the project's Kotlin version)
  --exclude  leave this module and what only it brings out (e.g. com.android.support:support-v4)
  --list     print g:a:v:type lines instead of XML
POMs are read from the local repository (default ~/.m2/repository), fetched with mvn dependency:get.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

args = sys.argv[1:]
repo = os.path.expanduser('~/.m2/repository')
forced = {}
excluded = set()
tops = []
as_list = False
i = 0
while i < len(args):
    if args[i] == '--repo':
        repo = args[i + 1]; i += 2; continue
    if args[i] == '--list':
        as_list = True; i += 1; continue
    if args[i] == '--exclude':
        excluded.add(tuple(args[i + 1].split(':')[:2])); i += 2; continue
    if args[i] == '--force':
        g, a, v = args[i + 1].split(':'); forced[(g, a)] = v; i += 2; continue
    tops.append(tuple(args[i].split(':')[:3])); i += 1

def vkey(v):
    """rough Maven ordering: numbers > release(no qualifier) > other qualifiers > alpha/beta/rc"""
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((3, int(p), ''))
        else:
            w = re.sub(r'\d+', '', p).lower()
            n = int(re.sub(r'\D', '', p) or 0)
            out.append(((0 if w in ('alpha', 'a', 'beta', 'b', 'rc', 'cr', 'm', 'milestone', 'snapshot') else 1), n, w))
    return out + [(2, 0, '')]

def pom_path(g, a, v):
    return os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', f'-Dmaven.repo.local={repo}', 'dependency:get',
                        '-Dtransitive=false', f'-Dartifact={g}:{a}:{v}:pom'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p if os.path.exists(p) else None

NS = '{http://maven.apache.org/POM/4.0.0}'
def t(e, name):
    x = e.find(NS + name)
    if x is None:
        x = e.find(name)
    return x.text.strip() if x is not None and x.text else None

cache = {}
def read(g, a, v):
    if (g, a, v) in cache:
        return cache[(g, a, v)]
    p = fetch(g, a, v)
    if not p:
        cache[(g, a, v)] = None; return None
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    packaging = t(root, 'packaging') or 'jar'
    deps = []
    de = root.find(NS + 'dependencies')
    for d in (de if de is not None else []):
        scope = t(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or (t(d, 'optional') == 'true'):
            continue
        dg, da, dv = t(d, 'groupId'), t(d, 'artifactId'), t(d, 'version')
        if dv is None:
            print(f'# warning: {g}:{a}:{v} -> {dg}:{da} has no version', file=sys.stderr); continue
        dv = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), dv)
        m = re.match(r'^[\[(]([^,\])]*)', dv)
        if m:
            dv = m.group(1) or dv
        deps.append((dg, da, dv, t(d, 'type') or 'jar', scope))
    cons = []
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None and dm.find(NS + 'dependencies') is not None:
        for d in dm.find(NS + 'dependencies'):
            if (t(d, 'scope') or '') == 'import' or not t(d, 'version'):
                continue
            cons.append((t(d, 'groupId'), t(d, 'artifactId'), t(d, 'version')))
    cache[(g, a, v)] = (packaging, deps, cons)
    return cache[(g, a, v)]

sel = {}
for g, a, v in tops:
    sel[(g, a)] = forced.get((g, a), v)
changed = True
while changed:
    changed = False
    want = dict(((g, a), forced.get((g, a), v)) for g, a, v in tops)
    for (g, a), v in list(sel.items()):
        info = read(g, a, v)
        if not info:
            continue
        for dg, da, dv, dt, sc in info[1]:
            if (dg, da) in excluded:
                continue
            dv = forced.get((dg, da), dv)
            cur = want.get((dg, da))
            if cur is None or vkey(dv) > vkey(cur):
                want[(dg, da)] = dv
    # Gradle constraints (published as <dependencyManagement>) raise versions of modules already in the graph
    for (g, a), v in list(sel.items()):
        info = read(g, a, v)
        for cg, ca, cv in (info[2] if info else []):
            if (cg, ca) in want and (cg, ca) not in forced and vkey(cv) > vkey(want[(cg, ca)]):
                want[(cg, ca)] = cv
    if want != sel:
        sel = want; changed = True

for (g, a), v in sorted(sel.items()):
    info = read(g, a, v)
    pk = info[0] if info else '?'
    typ = 'aar' if pk == 'aar' else ('pom' if pk == 'pom' else 'jar')
    if as_list:
        print(f'{g}:{a}:{v}:{typ}')
    elif typ != 'pom':   # a Kotlin-multiplatform root without a jar: its -jvm/-android module is listed
        t = '<type>aar</type>' if typ == 'aar' else ''
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
              f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
