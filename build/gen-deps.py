#!/usr/bin/env python3
"""Dev-time helper (not part of the build): flattens the transitive graph of
Android (AAR) dependencies the way Gradle would (highest version wins, the
POM <packaging> decides aar vs jar, since many Google POMs omit <type>aar</type>),
and prints <dependency> entries with exclusions of * for pom.xml.
POMs are fetched with the ordinary mvn client (dependency:resolve on a temp pom).
Usage: tools/gen-deps.py g:a:v [g:a:v ...] > deps.xml
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
SKIP = set(os.environ.get('SKIP_GA', '').split(',')) - {''}
# groups whose artifacts Gradle keeps at one version (AndroidX publishes such constraints only in .module files)
ALIGN = set(os.environ.get('ALIGN_GROUPS', 'androidx.lifecycle,androidx.compose.ui,androidx.compose.runtime,'
    'androidx.compose.foundation,androidx.compose.animation,androidx.activity,androidx.collection,androidx.savedstate,'
    'androidx.core,androidx.arch.core,androidx.annotation,androidx.fragment,org.jetbrains.kotlinx').split(',')) - {''}
FORCE = {}  # g:a -> v given as =g:a:v on the command line

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    d = tempfile.mkdtemp()
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in gavs)
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        f'<artifactId>fetch</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', 'dependency:resolve', '-f', os.path.join(d, 'pom.xml')], capture_output=True, text=True)
    if r.returncode:
        if len(gavs) > 1:  # one unserved POM fails the batch: fetch the rest one by one
            for x in gavs: fetch([x])
        else: sys.stderr.write(f'not served: {":".join(gavs[0])}\n')

def t(e, name):
    x = e.find(NS + name)
    return x.text.strip() if x is not None and x.text else None

cache = {}
def read(g, a, v):
    key = (g, a, v)
    if key in cache: return cache[key]
    fetch([key])
    root = ET.parse(pom_path(g, a, v)).getroot()
    props = {'project.version': v, 'project.groupId': g, 'version': v, 'pom.version': v}
    par = root.find(NS + 'parent')
    dm = {}
    if par is not None:
        pg, pa, pv = t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version')
        pp = read(pg, pa, pv)
        props.update(pp['props']); dm.update(pp['dm'])
        props['project.parent.version'] = pv
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dm[(sub(t(d, 'groupId')), sub(t(d, 'artifactId')))] = sub(t(d, 'version'))
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        scope = t(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true': continue
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        dv = sub(t(d, 'version')) or dm.get((dg, da))
        if dv is None: sys.stderr.write(f'no version for {dg}:{da} in {g}:{a}:{v}\n'); continue
        dv = dv.strip('[]()').split(',')[0] if dv[0] in '[(' else dv
        deps.append((dg, da, dv))
    info = {'props': props, 'dm': dm, 'deps': deps, 'packaging': t(root, 'packaging') or 'jar'}
    cache[key] = info
    return info

def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (-1, 0, x) for x in re.split(r'[.\-]', v)]

def main(roots):
    sel = {}
    for r in [r for r in roots if r.startswith('=')]:
        g, a, v = r[1:].split(':'); FORCE[(g, a)] = v
    roots = [r for r in roots if not r.startswith('=')]
    for r in roots:
        g, a, v = r.split(':'); sel[(g, a)] = v
    while True:
        seen, queue, changed = set(), [ga for ga in sel if ga in {tuple(r.split(':')[:2]) for r in roots}], False
        # prefetch POMs level by level
        while queue:
            fetch([(g, a, sel[(g, a)]) for g, a in queue])
            nxt = []
            for ga in queue:
                if ga in seen: continue
                seen.add(ga)
                for dg, da, dv in read(ga[0], ga[1], sel[ga])['deps']:
                    if f'{dg}:{da}' in SKIP or f'{dg}:*' in SKIP: continue
                    cur = sel.get((dg, da))
                    if (dg, da) in FORCE: dv = FORCE[(dg, da)]
                    if cur is None or vkey(dv) > vkey(cur):
                        sel[(dg, da)] = dv; changed = True
                    nxt.append((dg, da))
            queue = [x for x in nxt if x not in seen]
        # drop entries no longer reachable
        sel = {ga: v for ga, v in sel.items() if ga in seen}
        for grp in ALIGN:
            members = [ga for ga in sel if ga[0] == grp and not (grp == 'org.jetbrains.kotlinx' and not ga[1].startswith('kotlinx-coroutines'))
                       and not (grp == 'androidx.core' and ga[1] not in ('core', 'core-ktx'))
                       and ga[1] != 'annotation-experimental']
            if not members: continue
            top = max((sel[ga] for ga in members), key=vkey)
            for ga in members:
                if sel[ga] != top and ga not in FORCE: sel[ga] = top; changed = True
        if not changed: break
    for (g, a), v in sorted(sel.items()):
        p = read(g, a, v)['packaging']
        typ = 'aar' if p == 'aar' else ('pom' if p == 'pom' else 'jar')
        if typ == 'pom': continue
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
              + (f'<type>{typ}</type>' if typ != 'jar' else '') + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

main(sys.argv[1:])
